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
 * CredentialManagementSAP Class
 */
public class CredentialManagementSAP extends CIMBase
                                     implements CIM_CredentialManagementSAP {
    private static final String   mClassVersion = "2.6.0";
    /**
     * These four names are the same keys typeConversion rebuilds into the object path, and they
     * must match the CPN_ names below.
     */
    private static final String[] mKeys         =
    {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name",
    };
    /**
     * Property names are lookup keys on the CIM instance and must match the schema spelling
     * exactly, including case.
     */
    private static final String CPN_URL                      = "URL";
    private static final String CPN_SYSTEMCREATIONCLASSNAME  = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME               = "SystemName";
    private static final String CPN_CREATIONCLASSNAME        = "CreationClassName";
    private static final String CPN_NAME                     = "Name";
    private static final String CPN_ENABLEDSTATE             = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE        = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE           = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT           = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE    = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE              = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS        = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS       = "StatusDescriptions";
    private static final String CPN_STATUS                   = "Status";
    private static final String CPN_HEALTHSTATE              = "HealthState";
    private static final String CPN_INSTANCEID               = "InstanceID";
    private static final String CPN_CAPTION                  = "Caption";
    private static final String CPN_DESCRIPTION              = "Description";
    private static final String CPN_ELEMENTNAME              = "ElementName";
    
    /**
     * Constructor - Constructs this object & sets the CIM_Instance for this
     * class
     * 
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public CredentialManagementSAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base class receives the raw instance first; the branch below then installs either
        // the converted instance or the original.
        super(pWBEMClient, pCIMInstance);
        // Only WS-Man clients take the converting path, since their replies can carry typed values
        // as strings. Detection rests on the client's toString text, so a client whose text lacks
        // "WSManClient" keeps the instance exactly as received.
        if ( pWBEMClient.toString().contains("WSManClient") ) { // mWBEMClient instanceOf WSManClient
            typeConversion(pCIMInstance);
        } else {
            // Non-WS-Man clients keep the instance as received, with no type checks on any
            // property.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the class version
     * @return String representation of the class version
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Gets the list of key properties for this class
     * @return String[] of key property names
     */
    public String[] getKeyPropertyNames() {
        // Callers get the shared static array itself, so writing into it changes the key list for
        // every instance of this class.
        return mKeys;
    }

    /**
     * Sets the URL property value
     * @param pURL
     * @throws IllegalArgumentException
     */
    public void setURL(String pURL) throws IllegalArgumentException {
        // Null is always rejected, so these setters can never clear a property. The getters can
        // still return null when the property is absent or unset.
        if (pURL == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_URL, CIMDataType.STRING_T, pURL);
    }

    /**
     * Gets the URL property value
     * @return String
     */
    public String getURL() {
        // This cast assumes the value already has the declared type. Under WS-Man only the
        // properties converted in the constructor are guaranteed typed, so string-only properties
        // like this one are returned as received.
        return (String) mCimInstance.getPropertyValue(CPN_URL);
    }

    /**
     * Sets the SystemCreationClassName property value
     * @param pSystemCreationClassName
     * @throws IllegalArgumentException
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
    throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName property value
     * @return String
     */
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the SystemName property value
     * @param pSystemName
     * @throws IllegalArgumentException
     */
    public void setSystemName(String pSystemName)
    throws IllegalArgumentException {
        if (pSystemName == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName property value
     * @return String
     */
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the CreationClassName property value
     * @param pCreationClassName
     * @throws IllegalArgumentException
     */
    public void setCreationClassName(String pCreationClassName)
    throws IllegalArgumentException {
        if (pCreationClassName == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the CreationClassName property value
     * @return String
     */
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the Name property value
     * @param pName
     * @throws IllegalArgumentException
     */
    public void setName(String pName)
    throws IllegalArgumentException {
        if (pName == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the Name property value
     * @return String
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the EnabledState property value
     * @param pEnabledState
     * @throws IllegalArgumentException
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
    throws IllegalArgumentException {
        if (pEnabledState == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Gets the EnabledState property value
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getEnabledState() {
        // Under WS-Man this value was parsed in the constructor and is null if parsing failed.
        // Other clients return whatever type the server sent, and a mismatch fails at this cast.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the OtherEnabledState property value
     * @param pOtherEnabledState
     * @throws IllegalArgumentException
     */
    public void setOtherEnabledState(String pOtherEnabledState)
    throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Gets the OtherEnabledState property value
     * @return String
     */
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the RequestedState property value
     * @param pRequestedState
     * @throws IllegalArgumentException
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)
    throws IllegalArgumentException {
        if (pRequestedState == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Gets the RequestedState property value
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the EnabledDefault property value
     * @param pEnabledDefault
     * @throws IllegalArgumentException
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
    throws IllegalArgumentException {
        if (pEnabledDefault == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Gets the EnabledDefault property value
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the TimeOfLastStateChange property value
     * @param pTimeOfLastStateChange
     * @throws IllegalArgumentException
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
    throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Gets the TimeOfLastStateChange property value
     * @return CIMDateTime
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // Under WS-Man this holds a CIMDateTimeAbsolute, or null when the received text could not
        // be parsed.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the InstallDate property value
     * @param pInstallDate
     * @throws IllegalArgumentException
     */
    public void setInstallDate(CIMDateTime pInstallDate)
    throws IllegalArgumentException {
        if (pInstallDate == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets the InstallDate property value
     * @return CIMDateTime
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the OperationalStatus property value
     * @param pOperationalStatus
     * @throws IllegalArgumentException
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
    throws IllegalArgumentException {
        if (pOperationalStatus == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Gets the OperationalStatus property value
     * @return UnsignedInteger16[]
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // Under WS-Man a single string on the wire becomes a one-element array, and a partly
        // unparsable list becomes null.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the StatusDescriptions property value
     * @param pStatusDescriptions
     * @throws IllegalArgumentException
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
    throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Gets the StatusDescriptions property value
     * @return String[]
     */
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the Status property value
     * @param pStatus
     * @throws IllegalArgumentException
     */
    public void setStatus(String pStatus)
    throws IllegalArgumentException {
        if (pStatus == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets the Status property value
     * @return String
     */
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the HealthState property value
     * @param pHealthState
     * @throws IllegalArgumentException
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
    throws IllegalArgumentException {
        if (pHealthState == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets the HealthState property value
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the InstanceID property value
     * @param pInstanceID
     * @throws IllegalArgumentException
     */
    public void setInstanceID(String pInstanceID)
    throws IllegalArgumentException {
        if (pInstanceID == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID property value
     * @return String
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the Caption property value
     * @param pCaption
     * @throws IllegalArgumentException
     */
    public void setCaption(String pCaption)
    throws IllegalArgumentException {
        if (pCaption == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption property value
     * @return String
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the Description property value
     * @param pDescription
     * @throws IllegalArgumentException
     */
    public void setDescription(String pDescription)
    throws IllegalArgumentException {
        if (pDescription == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description property value
     * @return String
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the ElementName property value
     * @param pElementName
     * @throws IllegalArgumentException
     */
    public void setElementName(String pElementName)
    throws IllegalArgumentException {
        if (pElementName == null) {
        	throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName property value
     * @return String
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /* Not implemented - placeholder implementation to satisfy abstract for now*/
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

	// For invoking class methods under WinRM
	private void typeConversion(CIMInstance pInstance) {
		
		// Type conversion, if needed
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 
				new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
			
		// The eight typed properties replace the ones of the same name. A property that is absent
		// or fails to convert is carried as null here, not thrown, so the constructor still
		// completes.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Type conversion, if needed
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
			};					
		// Scheme, host, port, namespace, class name and schema come from the received path. Only
		// the keys are replaced, so later calls that use this path carry typed key values.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = 
			new CIMObjectPath(
					op.getScheme(), 
					op.getHost(), 
					op.getPort(), 
					op.getNamespace(),
					op.getObjectName(),
					(CIMProperty[])keyProps, 
					op.getXmlSchemaName());
		
		// The order matters: typed properties are applied first, then the rebuilt object path on
		// that result. Deriving from pInstance here instead would drop the converted properties.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}

	/**
	 * Each converter takes the instance explicitly because it runs in the constructor, before the
	 * converted instance is installed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				// A value that is not a String fails the cast here and yields null after the stack
				// trace. It is never converted with toString.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		// A missing property yields null without any output. Only a failed conversion prints a
		// stack trace.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The string must be a decimal in 0..65535. For example "2" gives 2, while
					// "70000" or "abc" throws inside the try, is printed, and yields null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The string must be a valid absolute CIM datetime. An interval or malformed
					// text is caught, printed, and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values already typed as UnsignedInteger16[] are returned as the same array object.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null ) {
							// A bad element stops the loop and leaves the result null. For example
							// {"2","x","3"} returns null and prints one stack trace.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A lone string is taken as one element, so "2" becomes a one-element
						// array holding 2.
						String strValue = (String)property.getValue();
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
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};  		// Prepare your input params
			CIMArgument<?>[] outParams = null; 		// Prepare your output params 
			Object obj = null;						// Prep return storage
			// The call targets the object path of the current instance, which under WS-Man is the
			// path rebuilt with typed keys in the constructor.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj; 			// Get the return
		} catch (Throwable t) {
			// Every failure, including a reply that is not an UnsignedInteger32, is reported as
			// CIM_ERR_FAILED and the original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
