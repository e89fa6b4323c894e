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
 * This class represents the SMIS CIM_J2eeJCAConnectionFactory CIM class on the provider. 
 */
public class J2eeJCAConnectionFactory extends CIMBase
        implements CIM_J2eeJCAConnectionFactory {
    // The following class-specific data is encoded in the MOF file for this
    //class and compiled into the provider.

    private static final String mClassVersion = "2.19.0";
    /**
     * The names here must match the keys rebuilt into the object path by typeConversion, which
     * rebuilds only InstanceID.
     */
    private static final String[] mKeys = {"InstanceID"};

    // The following constants represent the names of the class properties.
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_NAME = "Name";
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
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Creates a J2eeJCAConnectionFactory insance containing the values from the given CIMInstance. This
     * constructor should rarely be called on the client side. The recommended
     * way to obtain a J2eeJCAConnectionFactory instance on the client is to invoke a static get
     * method on the association (CIM_J2eeJCAConnectionFactoryManagedConnectionFactory) or class
     * (CIM_J2eeJCAConnectionFactory) and cast the object to CIM_J2eeJCAConnectionFactory.
     * If this object will be used to modifiy properties or invoke service methods,
     * then pCIMInstance must have been obtained by accessing the class or association interface
     * using the option to get the full object (as opposed to the object path).
     * @param  pWBEMClient Reference to the WBEMClient.
     * @param  pCIMInstance Instance of CIM_J2eeJCAConnectionFactory from the class or association interface to be wrapped and configured.
     */
    public J2eeJCAConnectionFactory(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // The client is recognised by a substring of its toString text. Any client whose text
        // contains "WSManClient" takes the conversion path, and every other client keeps the
        // instance as received. Either branch replaces the instance passed to the superclass
        // constructor.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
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

    // InstanceID property
    public void setInstanceID(String pInstanceID)
                              throws IllegalArgumentException {
        // Null is rejected rather than stored, so no setter in this class can clear a property.
        // Every setter below follows the same rule.
        if (pInstanceID == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    // Name property
    public void setName(String pName)
                        throws IllegalArgumentException {
        if (pName == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }


    // EnabledState property
    public void setEnabledState(UnsignedInteger16 pEnabledState)
                                throws IllegalArgumentException {
        if (pEnabledState == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        // This holds an UnsignedInteger16 only if the client delivered it typed or typeConversion
        // parsed it. A value left as another type makes the cast throw ClassCastException, and an
        // absent property returns null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    // OtherEnabledState property
    public void setOtherEnabledState(String pOtherEnabledState)
                                     throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    // RequestedState property
    public void setRequestedState(UnsignedInteger16 pRequestedState)
                                  throws IllegalArgumentException {
        if (pRequestedState == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    // EnabledDefault property
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
                                  throws IllegalArgumentException {
        if (pEnabledDefault == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    // TimeOfLastStateChange property
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
                                         throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    // InstallDate property
    public void setInstallDate(CIMDateTime pInstallDate)
                               throws IllegalArgumentException {
        if (pInstallDate == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    // OperationalStatus property
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
                                     throws IllegalArgumentException {
        if (pOperationalStatus == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    // StatusDescriptions property
    public void setStatusDescriptions(String[] pStatusDescriptions)
                                      throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    // Status property
    public void setStatus(String pStatus)
                          throws IllegalArgumentException {
        if (pStatus == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }


    // HealthState property
    public void setHealthState(UnsignedInteger16 pHealthState)
                               throws IllegalArgumentException {
        if (pHealthState == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    // Caption property
    public void setCaption(String pCaption)
                           throws IllegalArgumentException {
        if (pCaption == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    // Description property
    public void setDescription(String pDescription)
                               throws IllegalArgumentException {
        if (pDescription == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    // ElementName property
    public void setElementName(String pElementName)
                               throws IllegalArgumentException {
        if (pElementName == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance with typed values for the numeric and datetime properties. The helpers
	 * accept these either already typed or as strings to parse. String properties such as Name,
	 * Status and Caption are not listed and keep whatever values arrived.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// The length must equal the number of slots filled below, or an unfilled slot hands a null
		// entry to deriveInstance.
		CIMProperty<?>[] propList = new CIMProperty[8];
		
		// A missing or unparsable property still gets an entry here, with a null value.
		propList[0] = new CIMProperty("EnabledState", CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "EnabledState"));
		propList[1] = new CIMProperty("RequestedState", CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "RequestedState"));
		propList[2] = new CIMProperty("EnabledDefault", CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "EnabledDefault"));
		propList[3] = new CIMProperty("TimeOfLastStateChange",
				CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
						"TimeOfLastStateChange"));
		propList[4] = new CIMProperty("InstallDate", CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, "InstallDate"));
		propList[5] = new CIMProperty("OperationalStatus",
				CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
						pInstance, "OperationalStatus"));
		propList[6] = new CIMProperty("HealthState", CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "HealthState"));
		propList[7] = new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T,
				getStringArrValue(pInstance, "StatusDescriptions"));
		
		// deriveInstance returns a new instance and leaves pInstance unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Derive the new object path containing correct key datatypes
		CIMProperty<?>[] keyProps = new CIMProperty[1];
		// Keys live in the object path, not in the property list updated above, so they are
		// rebuilt here. If InstanceID is missing or is not a string, the key value is null.
		keyProps[0] = new CIMProperty("InstanceID", CIMDataType.STRING_T, getStringValue(
				pInstance, "InstanceID"));
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change. Scheme, host, port, namespace, class name and schema name are
		// carried over from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied last, to the instance that already holds the converted properties,
		// so the result carries both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
	/**
	 * Returns null when the property is absent or its value is not a String. The
	 * ClassCastException is printed, not thrown.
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

	/**
	 * Accepts a value already typed or a decimal string, so "5" becomes 5. The range is 0 to
	 * 65535, so "70000", "-1" or a non-numeric string fails, the stack trace is printed and null
	 * is returned, as for an absent property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance instance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = instance.getProperty(pPropName);
		if (null != property) {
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

	/**
	 * Accepts a value already typed or a string the CIMDateTimeAbsolute constructor can parse.
	 * Only absolute values pass the type check, so an interval value ends in the string cast
	 * failing and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance instance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = instance.getProperty(pPropName);
		if (null != property) {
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
	 * Accepts a typed array or a string array parsed element by element, so ["2", "5"] becomes [2,
	 * 5]. A single string is wrapped as a one-element array, so "2" becomes [2]. An empty string
	 * array gives an empty array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance instance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = instance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If an element fails to parse, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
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


    /**
     * Sets the state of the element.
     *
     * @param  pRequestedState  An unsigned integer enumeration that indicates the DMTF-defined, requested state of the element. These numbers are consistent with the EnabledState property
     * @param  pJob  CIM_ConcreteJob instance that indicates whether the state change will occur asynchronously and the result of the state request
     * @param  pTimeoutPeriod  An absolute datetime value that indicates the time across which the requested operation is desired to complete
     * @return  status. Possible values: 0 - Success
     * 1 - Not Supported
     * 2 - Unknown/Unspecifed Error
     * XA are reserved for the SNIA
     * 4096 - Job started
     * @throws WBEMException If an error occurs.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod)
                                                throws WBEMException {
        // Any Throwable is reported as CIM_ERR_FAILED without the original cause attached. This
        // includes a ClassCastException from the cast below when the result is not an
        // UnsignedInteger32.
        try {
            //RequestedState and TimeoutPeriod are passed to the provider and no
            //job-related parameters are passed back to the client
            
            //Call "RequestStateChange" on the provider and grab results
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                          "RequestStateChange",
                                          inParams,
                                          outParams);

            // The value is one of the status codes listed above, for example 4096 when the
            // provider started a job.
            return (UnsignedInteger32) obj;
		} catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
