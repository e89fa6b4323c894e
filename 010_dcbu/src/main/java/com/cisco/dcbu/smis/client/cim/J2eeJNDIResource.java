/*
 * Wraps one CIM instance of the J2EE JNDI resource class for a WBEM client, with typed getters and
 * setters for its properties and a remote RequestStateChange call. For a client whose toString
 * contains "WSManClient", the constructor runs typeConversion. That step parses the boolean,
 * 16-bit unsigned, datetime and array properties from their raw form, leaves null values where
 * parsing fails, and rebuilds the object path with InstanceID as its only key. Any other client's
 * instance is stored unchanged. Getters cast what they read from mCimInstance, setters reject null
 * and write through CIMBase.setPropertyValue, and requestStateChange addresses the server by the
 * stored instance's path.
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
 * Implements CIM_J2eeJNDIResource on top of CIMBase, which supplies the mWBEMClient and
 * mCimInstance fields used here.
 */
public class J2eeJNDIResource extends CIMBase implements CIM_J2eeJNDIResource {
    // Class version
    private final static String mClassVersion = "2.8.0";

    // Key properties
    private final static String[] mKeys = {"InstanceID"};

    // Property names
    private final static String CPN_INSTANCEID = "InstanceID";
    /**
     * These names serve the getters, the setters and, for the converted properties, the lookup of
     * raw values in typeConversion.
     */
    private final static String CPN_NAME = "Name";
    private final static String CPN_SHAREABLE = "Shareable";
    private final static String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
    private final static String CPN_ENABLEDSTATE = "EnabledState";
    private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private final static String CPN_REQUESTEDSTATE = "RequestedState";
    private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private final static String CPN_INSTALLDATE = "InstallDate";
    private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private final static String CPN_STATUS = "Status";
    private final static String CPN_HEALTHSTATE = "HealthState";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";

    public J2eeJNDIResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Under WS-Management the typed properties may come as text, so they are parsed before
        // storing; other clients keep the instance as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    // Get class version
    public String getClassVersion() {
        return mClassVersion;
    }

    // Get key property names
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Property setters & getters

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Every setter rejects null with IllegalArgumentException before writing, so no property
        // can be cleared this way; the CIM type given matches the getter's cast.
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setShareable(Boolean pShareable) throws IllegalArgumentException {
        if (pShareable == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
    }

    public Boolean getShareable() {
        // After typeConversion this is null when Shareable was absent, had a null value, or was
        // neither a Boolean nor text.
        return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
    }

    public void setImplementationInfo(UnsignedInteger16 pImplementationInfo) throws IllegalArgumentException {
        if (pImplementationInfo == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
    }

    public UnsignedInteger16 getImplementationInfo() {
        // The four state codes and HealthState all hold an UnsignedInteger16 after typeConversion,
        // or null when the text was not a number from 0 to 65535.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        // OtherEnabledState is not among the converted properties, so its value is returned as it
        // arrived.
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        // Both date getters return a CIMDateTimeAbsolute after typeConversion, or null for text
        // that did not parse.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        // The returned array is whatever the instance holds, so after conversion it is null if an
        // element was unparsable.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Nothing is set up here; the constructor has already stored the working instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // No initialization
    }

    /**
     * Rebuilds the non-string properties as typed values: Shareable, the four state codes,
     * HealthState, both dates and OperationalStatus; StatusDescriptions becomes an array. Other
     * string properties keep the values they came with. A value that cannot be converted becomes
     * a null-valued property rather than an error.
     */
    private void typeConversion(CIMInstance pInstance) {
		// Ten properties are rebuilt, each with the CIM type its setter uses. Each is found by
		// name in pInstance, so their order in this array has no effect.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<Boolean>(CPN_SHAREABLE, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_SHAREABLE)),
				new CIMProperty<UnsignedInteger16>(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// deriveInstance gives a new instance with the listed properties replaced; pInstance is
		// still read below for the key and path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key comes from the raw instance. If InstanceID is missing or not a String,
		// getStringValue returns null and that null is used as the key value.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_INSTANCEID)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// The connection and class parts of the path are copied, but the key list becomes
		// InstanceID alone, so any other keys the server supplied are dropped.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The final instance carries both the converted properties and the new path; getters and
		// requestStateChange use it.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
    /**
     * Returns null when the property is missing or its value is not a String; the failed cast is
     * caught and printed, not thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
    
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A stored Boolean passes through. Otherwise the value must be text, and a value of
			// another type fails the cast and yields null.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Boolean(String) gives true only for "true" in any letter case; anything else
					// gives false, as "yes" gives false. A present property with a null value, like
					// an absent property, yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An UnsignedInteger16 passes through. Otherwise the value is parsed as text: "5"
			// gives 5, while "70000" or "abc" throws, is printed, and leaves null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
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

    
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A CIMDateTimeAbsolute passes through; otherwise the value is parsed as datetime
			// text, and failure leaves null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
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
     * Returns the typed array, or null when the property is missing or any part of it cannot be
     * parsed.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A typed array passes through. A string array is parsed element by element, and any
			// other value is treated as one string.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If an element fails to parse, the result is null. For example
							// {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx< propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// For example, "3" gives {3}, so a single status value still produces an
						// array.
						String strValue = (String) property.getValue();
						// A null or unparsable single value also returns null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting here discards the partly filled array that was built before the
					// failing element.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            // RequestedState and TimeoutPeriod are sent as the in-arguments; neither is checked
            // for null here.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The call targets the stored instance's path, which under WS-Management carries only
            // the InstanceID key.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
                    inParams, outParams);

			// The server's uint32 return code is handed back as is; a reply of another type fails
			// the cast.
			return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Any failure, from the client call or the cast, becomes a WBEMException with
            // CIM_ERR_FAILED, and the original exception is not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}


}
