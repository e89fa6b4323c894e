/*
 * Wraps a CIM_J2eeEJBModule instance obtained through a WBEM client. It exposes the instance's
 * properties as typed getters and setters, and its StartService, StopService and
 * RequestStateChange methods as calls back through the same client. The constructor takes one of
 * two paths. For a WS-Man client it first rebuilds the instance so that boolean, numeric, datetime
 * and array properties and the object path keys carry proper CIM types, since the helpers accept
 * these as strings. For any other client it hands the instance over unchanged. Getters cast values
 * read from mCimInstance, setters reject null and delegate to the inherited setPropertyValue, and
 * the method calls address the stored instance's object path.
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

//-------------------------------------------------------------------------- 
/**
 * This is the implementation class for the CIM_J2eeEJBModule
 * class.
 *
 */

public class J2eeEJBModule extends CIMBase implements CIM_J2eeEJBModule {
   

    /**
     * Version string returned as is by getClassVersion, the same for every instance.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * Key property names of the class. typeConversion rebuilds the object path from these same
     * four properties in this order, so the two lists must change together.
     */
    private static final String[] mKeys = {
    "Name",
    "SystemCreationClassName",
    "SystemName",
    "CreationClassName",
    };

    //-------------------------------------------------------------------------- 
    //
    // Private constants used for property names.
    //
    private static final String CPN_NAME = "Name";
    /**
     * Names used to look properties up in the CIM instance and to store them; each must match the
     * property name in the instance exactly, because lookups are by name.
     */
    private static final String CPN_DEPLOYMENTDESCRIPTOR = "DeploymentDescriptor";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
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
     * Chooses the WS-Man path by a substring test on the client's toString, so any client whose
     * string form contains WSManClient gets its instance converted, while every other client
     * passes pCIMInstance on as received. pWBEMClient must not be null, because toString is called
     * on it.
     */
    public J2eeEJBModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
		if(pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance);
	}

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the shared static array rather than a copy, so a caller that edits it changes the
     * key list for every instance.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
	/**
	 * Like every setter here, a null argument throws IllegalArgumentException before anything is
	 * written; a non-null value is stored with the CIM type given by the second argument, here
	 * STRING_T.
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    }

    /**
     * Like every getter here, casts whatever the stored instance holds under the property name;
     * per the javax.cim API the result is null when the instance has no such property.
     */
    public String getName() {
        return (String )mCimInstance.getPropertyValue(CPN_NAME);
    }

	public void setDeploymentDescriptor(String pDeploymentDescriptor) throws IllegalArgumentException {
		if (pDeploymentDescriptor == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_DEPLOYMENTDESCRIPTOR,CIMDataType.STRING_T,pDeploymentDescriptor);
    }

    public String getDeploymentDescriptor() {
        return (String )mCimInstance.getPropertyValue(CPN_DEPLOYMENTDESCRIPTOR);
    }

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        return (String )mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
    }

    public String getSystemName() {
        return (String )mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
    }

    public String getCreationClassName() {
        return (String )mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_PRIMARYOWNERNAME,CIMDataType.STRING_T,pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {
        return (String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_PRIMARYOWNERCONTACT,CIMDataType.STRING_T,pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        return (String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_STARTMODE,CIMDataType.STRING_T,pStartMode);
    }

    public String getStartMode() {
        return (String )mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

	/**
	 * Stored as BOOLEAN_T; on the WS-Man path this property is the one rebuilt by getBooleanValue.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_STARTED,CIMDataType.BOOLEAN_T,pStarted);
    }

    /**
     * A null result can mean the property is absent or that a WS-Man value could not be turned
     * into a Boolean.
     */
    public Boolean getStarted() {
        return (Boolean )mCimInstance.getPropertyValue(CPN_STARTED);
    }

	/**
	 * Stored as UINT16_T; UnsignedInteger16 itself limits the value to 0 through 65535.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String )mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
    }

    /**
     * On the WS-Man path a string value that failed to parse leaves null here, so callers must
     * handle null as well as a number.
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

	/**
	 * Accepts any CIMDateTime subtype, so both absolute and interval values can be stored.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
    }

    /**
     * On the WS-Man path the stored value is a CIMDateTimeAbsolute, which this CIMDateTime cast
     * also accepts.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime )mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime )mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

	/**
	 * The whole array is stored as one UINT16_ARRAY_T value; an empty array is accepted, since
	 * only null is rejected.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
    }

    /**
     * On the WS-Man path a single string value becomes a one-element array, as
     * getUnsignedInteger16ArrValue shows.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[] )mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

	/**
	 * Stored as STRING_ARRAY_T; individual null elements are not checked, only the array
	 * reference.
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[] )mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
    }

    public String getStatus() {
        return (String )mCimInstance.getPropertyValue(CPN_STATUS);
    }

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

	/**
	 * Stored as plain STRING_T; it is not one of the key properties in mKeys, so changing it does
	 * not alter the object path.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }

    public String getInstanceID() {
        return (String )mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }

    public String getCaption() {
        return (String )mCimInstance.getPropertyValue(CPN_CAPTION);
    }

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }

    public String getDescription() {
        return (String )mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }

    public String getElementName() {
        return (String )mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    

    /**
     * Empty body, so calling it changes nothing on this object and never throws.
     */
    public  void initialize(ProviderHandle pHandle) throws javax.wbem.WBEMException {
    }

    // This method is used for WS-Man
	private void typeConversion(CIMInstance pInstance) {
		// Builds the converted instance in two derivations. First the typed properties replace
		// their counterparts in pInstance, then the instance is derived again with an object path
		// whose keys are rebuilt as STRING_T properties. Keys are read from pInstance rather than
		// tempInst; this gives the same values because propList replaces none of the four keys.
		CIMInstance tempInst;
		// Only these non-string properties and StatusDescriptions are converted; every other
		// property of the instance is kept as received. A value that is absent or fails to convert
		// becomes null here instead of aborting construction.
		CIMProperty<?> propList[] = {
			new CIMProperty<Boolean>(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_STARTED)), 
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), 
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), 
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};				
		// deriveInstance returns a new instance with these properties substituted; pInstance is
		// not altered.
		tempInst = pInstance.deriveInstance(propList);
		// A key that is missing or not a String becomes a null-valued key property; the path is
		// still built rather than construction failing.
		CIMProperty<?>[] keyAttributes = {
			new CIMProperty<String>(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME)), 
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
			new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)), 
			new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
		};
		// Get CIMObjectPath and change the properties of CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps scheme, host, port, namespace, class name and XML schema name from the received
		// path; only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[]) keyAttributes, op.getXmlSchemaName());		

		// Get derived instance using derivedOP
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
   
	/**
	 * Returns null when the property is absent or its value is null. A value that is not a String
	 * throws ClassCastException, which is printed and also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			}catch(Throwable th) {
				th.printStackTrace();								
			}
		}
		return propertyValue;
	}

	/**
	 * A Boolean value is returned as is. Otherwise the value is read as a String, and new Boolean
	 * yields true only for "true" in any letter case, so "TRUE" gives true while "yes" or "1" give
	 * false. A null value gives null, and a value of any other type fails the cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) propertyValue = (Boolean)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th) {
					th.printStackTrace();								
				}
			}
		}
		return propertyValue;
	}

	/**
	 * An UnsignedInteger16 passes through. A String is parsed, so "42" gives 42, while "70000"
	 * (above 65535), "-1" or non-numeric text makes the constructor throw and leaves null. A
	 * non-String value fails the cast with the same null result.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th) {
					th.printStackTrace();								
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A CIMDateTimeAbsolute passes through. A String is parsed as a CIM absolute datetime, and any
	 * string the constructor rejects is printed and leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th) {
					th.printStackTrace();								
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes. An UnsignedInteger16 array is returned as is; a String array is parsed
	 * element by element, so {"2","5"} gives [2, 5]; and a single String is wrapped, so "2" gives
	 * [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) propertyValue = (UnsignedInteger16[])property.getValue();
			else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue(); 
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// If an element fails to parse, the result is null.
							for(int ndx=0;ndx<propertyValue.length;ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A value that is neither array type is treated as one string; a value of
						// another type fails this cast and ends in the catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th) {
					th.printStackTrace();
					// Discards the array the loop may have filled only in part, so a caller never
					// receives an array with unset slots.
					propertyValue = null;								
				}
			}
		}
		return propertyValue;
	}    

    /*
     * 
     * Start the service.  
     @param None
        * 
        @return UnsignedInteger
      */
    public UnsignedInteger32 startService()
    throws WBEMException {
        // Sends StartService with no input arguments to the stored instance's object path and
        // casts the return value to UnsignedInteger32. Any Throwable, including a failed cast, is
        // replaced by a new WBEMException with CIM_ERR_FAILED; the caught throwable is not passed
        // on, so the caller sees only that code.
        try {
            CIMArgument<?>[] inParams = null;

            // No array is passed for output arguments, so nothing besides the return value is
            // collected from the call.
            CIMArgument<?>[] outParams = null;

            Object obj = null;
			obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "StartService",
                inParams,
                outParams);

            return (UnsignedInteger32) obj; }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }

    /*
     * Stop the service.
     @param None
        * 
        @return UnsignedInteger

        @throws javax.wbem.WBEMException
      */
    public UnsignedInteger32 stopService()
    throws WBEMException {
        // Same pattern as startService, invoking StopService instead: no input arguments, an
        // UnsignedInteger32 result, and any failure rethrown as CIM_ERR_FAILED.
        try {
            CIMArgument<?>[] inParams = null;

            CIMArgument<?>[] outParams = null;

            Object obj = null;
			obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "StopService",
                inParams,
                outParams);

            return (UnsignedInteger32) obj; }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }

    /*
     * Requests a state change of the element to the value specified 
	 * in the RequestedState parameter. 
     @param Requested state.
        * 
        @param A reference to the Job (may be null if job completed).
        * 
        @param Timeout period for state change.
        * 
        @return UnsignedInteger

      */
    public UnsignedInteger32 requestStateChange(
        UnsignedInteger16 pRequestedState,
        CIMObjectPath pJob,
        CIMDateTime pTimeoutPeriod)
    throws WBEMException {
        // Sends RequestedState as UINT16_T and TimeoutPeriod as DATETIME_T. Unlike the setters,
        // null values are placed into the arguments without a check.
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };

            CIMArgument<?>[] outParams = null;

            Object obj = null;
			obj = mWBEMClient.invokeMethod(
                mCimInstance.getObjectPath(),
                "RequestStateChange",
                inParams,
                outParams);

            // A return value that is not an UnsignedInteger32 throws ClassCastException here,
            // which the catch turns into CIM_ERR_FAILED.
            return (UnsignedInteger32) obj; }
        catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }



}
