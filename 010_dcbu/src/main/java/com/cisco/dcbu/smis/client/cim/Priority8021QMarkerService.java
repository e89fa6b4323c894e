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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper over one CIM instance. Setters refuse null and store each value with an explicit
 * CIM data type. Getters cast the stored value back to that same Java type, so a value held in any
 * other form fails the cast.
 */
public class Priority8021QMarkerService extends CIMBase implements CIM_Priority8021QMarkerService {

    /**
     * Class constructor.
     * 
     * @param pWBEMClient WBEM client reference.
     * @param pCIMInstance Model class instance to get representation for.
     */
    public Priority8021QMarkerService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base class receives the raw instance first; the branch below then replaces it with
        // the converted or the unconverted instance.
        super(pWBEMClient, pCIMInstance);
        
        // Values from a WS-Management client may come back as strings. The typed getters below
        // would then throw ClassCastException, so the instance is rebuilt with typed values first.
        // The client is recognised only by the text of its toString().
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Other clients are expected to deliver values already typed, so the instance is
            // stored unchanged.
            setCIMInstance(pCIMInstance);
        }
    }
    
    @Override
    public String getClassVersion() {
		return mClassVersion;
	}
    
    @Override
    public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
     * PriorityValue.
     * 
     * @param pPriorityValue Underlying java type: UnsignedInteger8.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setPriorityValue(UnsignedInteger8 pPriorityValue) throws IllegalArgumentException {
		// Null is rejected here, so a stored PriorityValue can only be cleared by the conversion
		// path, never by a setter.
		if (pPriorityValue == null) {
			throw new IllegalArgumentException();
		}
		// Stored as uint8 so that getPriorityValue's cast to UnsignedInteger8 holds.
		setPropertyValue(CPN_PRIORITYVALUE, CIMDataType.UINT8_T, pPriorityValue);
	}

	
    /**
     * PriorityValue.
     * 
     * @return Underlying java type: UnsignedInteger8.
     */
	@Override
	public UnsignedInteger8 getPriorityValue() {
		// Returns null if the property is absent, or if its conversion from a string failed in
		// typeConversion.
		return (UnsignedInteger8 )mCimInstance.getPropertyValue(CPN_PRIORITYVALUE);
	}

    
    /**
     * Enabled.
     * 
     * @param pEnabled Underlying java type: Boolean.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
		if (pEnabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}

	
    /**
     * Enabled.
     * 
     * @return Underlying java type: Boolean.
     */
	@Override
	public Boolean getEnabled() {
		// Returns null if the property is absent or was not a Boolean or String when converted.
		return (Boolean )mCimInstance.getPropertyValue(CPN_ENABLED);
	}

    
    /**
     * SystemCreationClassName: hosting system creation class name.
     * 
     * @param pSystemCreationClassName Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	
    /**
     * SystemCreationClassName: hosting system creation class name.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getSystemCreationClassName() {
		return (String )mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

    
    /**
     * SystemName: hosting system name.
     * 
     * @param pSystemName Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	
    /**
     * SystemName: hosting system name.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getSystemName() {
		return (String )mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

    
    /**
     * CreationClassName: key property.
     * 
     * @param pCreationClassName Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	
    /**
     * CreationClassName: key property.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getCreationClassName() {
		return (String )mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

    
    /**
     * Name: key property.
     * 
     * @param pName Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	
    /**
     * Name: key property.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getName() {
		return (String )mCimInstance.getPropertyValue(CPN_NAME);
	}

    
    /**
     * PrimaryOwnerName: name of the primary system owner.
     * 
     * @param pPrimaryOwnerName Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	
    /**
     * PrimaryOwnerName: name of the primary system owner.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getPrimaryOwnerName() {
		return (String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

    
    /**
     * PrimaryOwnerContact: primary owner contact information.
     * 
     * @param pPrimaryOwnerContact Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	
    /**
     * PrimaryOwnerContact: primary owner contact information.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getPrimaryOwnerContact() {
		return (String )mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

    
    /**
     * StartMode: describes how the service is started.
     * 
     * @param pStartMode Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	
    /**
     * StartMode: describes how the service is started.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getStartMode() {
		return (String )mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

    
    /**
     * Started: whether the service has been started.
     * 
     * @param pStarted Underlying java type: Boolean.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	
    /**
     * Started: whether the service has been started.
     * 
     * @return Underlying java type: Boolean.
     */
	@Override
	public Boolean getStarted() {
		return (Boolean )mCimInstance.getPropertyValue(CPN_STARTED);
	}

    
    /**
     * EnabledState: enabled state of the service.
     * 
     * @param pEnabledState Underlying java type: UnsignedInteger16.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	
    /**
     * EnabledState: enabled state of the service.
     * 
     * @return Underlying java type: UnsignedInteger16.
     */
	@Override
	public UnsignedInteger16 getEnabledState() {
		// Returns null if the property is absent or its conversion failed; the value is not
		// range-checked against any state list here.
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

    
    /**
     * OtherEnabledState: enabled state for the service, if EnabledState has a value of 1 (other).
     * 
     * @param pOtherEnabledState Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	
    /**
     * OtherEnabledState: enabled state for the service, if EnabledState has a value of 1 (other).
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getOtherEnabledState() {
		return (String )mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

    
    /**
     * RequestedState: current requested state for the service.
     * 
     * @param pRequestedState Underlying java type: UnsignedInteger16.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	
    /**
     * RequestedState: current requested state for the service.
     * 
     * @return Underlying java type: UnsignedInteger16.
     */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

    
    /**
     * EnabledDefault: default enabled state of the service.
     * 
     * @param pEnabledDefault Underlying java type: UnsignedInteger16.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	
    /**
     * EnabledDefault: default enabled state of the service.
     * 
     * @return Underlying java type: UnsignedInteger16.
     */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

    
    /**
     * TimeOfLastStateChange: time at which the service changed to the current state.
     * 
     * @param pTimeOfLastStateChange Underlying java type: CIMDateTime.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	
    /**
     * TimeOfLastStateChange: time at which the service changed to the current state.
     * 
     * @return Underlying java type: CIMDateTime.
     */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// Returns an absolute datetime when the instance came through typeConversion; otherwise it
		// returns whatever CIMDateTime the client supplied.
		return (CIMDateTime )mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

    
    /**
     * InstallDate: time at which the object was installed.
     * 
     * @param pInstallDate Underlying java type: CIMDateTime.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	
    /**
     * InstallDate: time at which the object was installed.
     * 
     * @return Underlying java type: CIMDateTime.
     */
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime )mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

    
    /**
     * OperationalStatus: the current statuses of the element.
     * 
     * @param pOperationalStatus Underlying java type: UnsignedInteger16[].
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// The array is stored as given; an empty array is accepted and stored as an empty uint16
		// array.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	
    /**
     * OperationalStatus: the current statuses of the element.
     * 
     * @return Underlying java type: UnsignedInteger16[].
     */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// May be null, or the one-element array built from a single string value.
		return (UnsignedInteger16[] )mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

    
    /**
     * StatusDescriptions: strings describing the various OperationalStatus array values.
     * 
     * @param pStatusDescriptions Underlying java type: String[].
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	
    /**
     * StatusDescriptions: strings describing the various OperationalStatus array values.
     * 
     * @return Underlying java type: String[].
     */
	@Override
	public String[] getStatusDescriptions() {
		return (String[] )mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

    
    /**
     * Status: current status of the element.
     * 
     * @param pStatus Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	
    /**
     * Status: current status of the element.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getStatus() {
		return (String )mCimInstance.getPropertyValue(CPN_STATUS);
	}

    
    /**
     * HealthState: indicates the current health of the element.
     * 
     * @param pHealthState Underlying java type: UnsignedInteger16.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	
    /**
     * HealthState: indicates the current health of the element.
     * 
     * @return Underlying java type: UnsignedInteger16.
     */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

    
    /**
     * InstanceID: opaque identifier for the element.
     * 
     * @param pInstanceID Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	
    /**
     * InstanceID: opaque identifier for the element.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getInstanceID() {
		return (String )mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

    
    /**
     * Caption: caption shown for the element.
     * 
     * @param pCaption Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	
    /**
     * Caption: caption shown for the element.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getCaption() {
		return (String )mCimInstance.getPropertyValue(CPN_CAPTION);
	}

    
    /**
     * Description: textual description of the element.
     * 
     * @param pDescription Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	
    /**
     * Description: textual description of the element.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getDescription() {
		return (String )mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    
    /**
     * ElementName: user-friendly name for the element.
     * 
     * @param pElementName Underlying java type: String.
     * @exception IllegalArgumentException is thrown when input value is null.
     */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	
    /**
     * ElementName: user-friendly name for the element.
     * 
     * @return Underlying java type: String.
     */
	@Override
	public String getElementName() {
		return (String )mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    
    /**
     * Provider initialization hook; does nothing.
     * 
     * @param pHandle provider handle (unused).
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    
    // Rebuilds the instance with typed property values and key properties,
    // since values may arrive as strings.
    private void typeConversion(CIMInstance pInstance) {        
        // Exactly the non-string and String[] properties are listed here. Scalar String properties
        // need no conversion and are left as received. A value whose conversion fails, or a property
        // that is absent, is stored with a null value and typed by the CIMDataType given here.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_PRIORITYVALUE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PRIORITYVALUE)),            
            new CIMProperty(CPN_ENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLED)),            
            new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),            
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),            
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),            
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),            
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),            
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),            
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),            
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // Only the converted properties are passed; the object path is handled separately below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The four key values are read as strings from the instance properties, in the same order
        // as mKeys. A key property that is absent or not a String gives a null key value.
        CIMProperty<?> keyProps[] = {            
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),                
                new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),                
                new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),                
                new CIMProperty(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME))
            };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are taken from the
        // incoming path. Only the keys are replaced, so later method calls address this instance
        // by its key values.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The path is applied last because the instance derived above still carries the incoming
        // path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent or its value cannot be converted. Example: "5"
     * gives 5. "300" lies outside the 0..255 range of uint8, so the exception is printed and null
     * is returned.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {        
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8)property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger8 nor String fails this cast; it is
                    // caught below and yields null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                } catch (Throwable th) {
                    // Conversion errors are printed and swallowed, so one bad property never stops
                    // construction.
                    th.printStackTrace();
                }                            
            }
        }
        return propertyValue;                
    }
    
    /**
     * Returns null when the property is absent, its value is null, or its value is neither Boolean
     * nor String. A string other than "true" (any case) gives FALSE.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {        
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }                            
            }
        }
        return propertyValue;                
    }
    
    /**
     * No conversion is done. A non-String value causes a caught ClassCastException and yields
     * null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {        
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;                
    }

    /**
     * Same rules as the uint8 converter, over the 0..65535 range. Example: "2" gives 2, and
     * "70000" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {        
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }                            
            }
        }
        return propertyValue;                
    }
    
    /**
     * Only absolute datetimes are produced. A string that the CIMDateTimeAbsolute constructor
     * rejects gives null; an interval string is not tried.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {        
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }                            
            }
        }
        return propertyValue;                
    }

    /**
     * Accepts a typed array, a String[] converted element by element, or a single String wrapped
     * as a one-element array. Example: {"2","3"} gives [2, 3], and "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {        
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {                    
                    // The try encloses the whole loop. One element that fails to convert, e.g.
                    // {"2","x"}, discards the whole array and the result is null, not a partial
                    // array.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String)property.getValue();
                        // A single string value is treated as a one-element status list.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }                            
            }
        }
        return propertyValue;                
    }
   

@Override
public UnsignedInteger32 startService() throws WBEMException {

	try{
    CIMArgument<?>[] inParams = null;
	CIMArgument<?>[] outParams = null;
    Object obj = null;
    // The method is invoked on the instance's current object path; on a WS-Management client that
    // is the path rebuilt with key values in typeConversion. No input arguments are sent.
    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	// The return value is expected to be an UnsignedInteger32 status code. Any other type fails
	// the cast and surfaces as the generic error below.
	return (UnsignedInteger32) obj;
	}
	catch (Throwable t) {
        // Every failure is reported as CIM_ERR_FAILED, whatever its cause. This includes errors
        // thrown by the client and a wrong return type. The original exception is not attached.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
	
  }

@Override
public UnsignedInteger32 stopService() throws WBEMException {
	try{
    CIMArgument<?>[] inParams = null;
	CIMArgument<?>[] outParams = null;
    Object obj = null;
    // Same call pattern as startService, with the method name "StopService".
    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
	return (UnsignedInteger32) obj;
	}
	catch (Throwable t) {
        // As in startService, any failure becomes CIM_ERR_FAILED.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
}

@Override
public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
		CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {

	try{
    CIMArgument<?>[] inParams = {
        new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
        new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    };
	CIMArgument<?>[] outParams = null;
    Object obj = null;
    // The method name must match the CIM method name "RequestStateChange". The call targets this
    // instance's object path.
    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	return (UnsignedInteger32) obj;
	}
	catch (Throwable t) {
        // As in startService, any failure becomes CIM_ERR_FAILED.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }

}

	/**
	 * Returned by getClassVersion.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * Key property names, in the same order as the key values built in typeConversion. The two
	 * lists must be kept in step.
	 */
	private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","Name"};
	
    /**
     * The property names below are used both to read incoming values and to write typed ones. A
     * change here changes which property every getter, setter and converter touches.
     */
    private static final String CPN_PRIORITYVALUE = "PriorityValue";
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
}
