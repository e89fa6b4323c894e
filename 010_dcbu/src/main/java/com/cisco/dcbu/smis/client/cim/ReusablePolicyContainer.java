/*
 * Wraps one CIM instance of a reusable policy container in typed getters and setters keyed by
 * property name, on top of the inherited mCimInstance and mWBEMClient from CIMBase. The
 * constructor picks one of two paths from the client's string form. For a WSMan client,
 * typeConversion rebuilds the instance: string values become UnsignedInteger16,
 * CIMDateTimeAbsolute or array values, and the object path is rebuilt with the CreationClassName
 * and Name keys. Any other client's instance is stored unchanged. Each setter rejects null and
 * writes through setPropertyValue with a declared CIM type, while each getter casts whatever value
 * is stored. requestStateChange invokes the server method on the stored instance's object path.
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

public class ReusablePolicyContainer extends CIMBase 
	implements CIM_ReusablePolicyContainer
{

    /**
     * Reported by getClassVersion; it is a fixed string and is never read from the wrapped
     * instance.
     */
    private static final String mClassVersion = "2.6.0";
    
    /**
     * The key names in the same order that typeConversion uses to build the derived object path.
     * getKeyPropertyNames hands out this shared static array itself, so a caller writing into it
     * changes it for every instance.
     */
    private static final String[] mKeys = {
       "CreationClassName",
       "Name"
    };
    
    /**
     * Every property name the class reads or writes; each getter, setter and typeConversion use
     * the same constant, so a name changed here changes reading, writing and conversion together.
     */
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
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
    
    public ReusablePolicyContainer(
        WBEMClient pWBEMClient,
        CIMInstance pCIMInstance
        ) 
        
    {
        // The superclass receives the raw instance first; one of the two branches below then calls
        // setCIMInstance again, so the stored instance is the one from that branch.
        super(pWBEMClient, pCIMInstance);
        
        // The choice rests only on whether the client's toString text contains "WSManClient"; for
        // a client whose text lacks it, no conversion happens and string-typed values stay as
        // strings.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	// WSMan clients need the property values converted to their CIM types.
        	typeConversion(pCIMInstance);
        }
        else {        	
        	// Stored exactly as received, so getters cast the values the server supplied.
        	setCIMInstance(pCIMInstance);
        }
        
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Setters follow one pattern: null throws IllegalArgumentException before the instance is
     * touched, so a property cannot be cleared through a setter; otherwise the value is written
     * with the CIM type matching its getter's cast.
     */
    public void setNameFormat(
        String pNameFormat
        ) throws IllegalArgumentException
    {
        if (pNameFormat == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAMEFORMAT, 
                                 CIMDataType.STRING_T,
                                 pNameFormat);
    }

    /**
     * Getters cast the stored value directly; NameFormat is not in typeConversion's list, so under
     * a WSMan client it keeps whatever type the server sent, and a non-String value makes this
     * cast throw ClassCastException.
     */
    public String getNameFormat(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    public void setCreationClassName(
        String pCreationClassName
        ) throws IllegalArgumentException
    {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, 
                                 CIMDataType.STRING_T,
                                 pCreationClassName);
    }

    public String getCreationClassName(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(
        String pName
        ) throws IllegalArgumentException
    {
        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, 
                                 CIMDataType.STRING_T,
                                 pName);
    }

    public String getName(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPrimaryOwnerName(
        String pPrimaryOwnerName
        ) throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERNAME, 
                                 CIMDataType.STRING_T,
                                 pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(
        String pPrimaryOwnerContact
        ) throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, 
                                 CIMDataType.STRING_T,
                                 pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

        /**
         * String arrays are written as STRING_ARRAY_T; the array reference is passed on as given.
         */
        public void setRoles(
        String[] pRoles
        ) throws IllegalArgumentException
    {
        if (pRoles == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ROLES, 
                                 CIMDataType.STRING_ARRAY_T,
                                 pRoles);
    }

    public String[] getRoles(
        )
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_ROLES);
    }

        public void setOtherIdentifyingInfo(
        String[] pOtherIdentifyingInfo
        ) throws IllegalArgumentException
    {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, 
                                 CIMDataType.STRING_ARRAY_T,
                                 pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo(
        )
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

        public void setIdentifyingDescriptions(
        String[] pIdentifyingDescriptions
        ) throws IllegalArgumentException
    {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, 
                                 CIMDataType.STRING_ARRAY_T,
                                 pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions(
        )
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

        /**
         * Written as UINT16_T, the same type typeConversion produces for this property, so values
         * set here and values converted from WSMan strings read back through the same cast.
         */
        public void setEnabledState(
        UnsignedInteger16 pEnabledState
        ) throws IllegalArgumentException
    {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, 
                                 CIMDataType.UINT16_T,
                                 pEnabledState);
    }

    /**
     * After typeConversion this is null when the server's string could not be parsed or did not
     * fit an unsigned 16-bit value, because getUnsignedInteger16Value returns null on failure.
     */
    public UnsignedInteger16 getEnabledState(
        )
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(
        String pOtherEnabledState
        ) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, 
                                 CIMDataType.STRING_T,
                                 pOtherEnabledState);
    }

    public String getOtherEnabledState(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(
        UnsignedInteger16 pRequestedState
        ) throws IllegalArgumentException
    {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, 
                                 CIMDataType.UINT16_T,
                                 pRequestedState);
    }

    public UnsignedInteger16 getRequestedState(
        )
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(
        UnsignedInteger16 pEnabledDefault
        ) throws IllegalArgumentException
    {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, 
                                 CIMDataType.UINT16_T,
                                 pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault(
        )
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * DATETIME_T accepts any CIMDateTime, so an interval can be stored here even though
     * typeConversion only ever produces absolute values.
     */
    public void setTimeOfLastStateChange(
        CIMDateTime pTimeOfLastStateChange
        ) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, 
                                 CIMDataType.DATETIME_T,
                                 pTimeOfLastStateChange);
    }

    /**
     * After typeConversion the value is either a CIMDateTimeAbsolute or null; a stored interval is
     * dropped to null by getCIMDateTimeAbsoluteValue.
     */
    public CIMDateTime getTimeOfLastStateChange(
        )
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(
        CIMDateTime pInstallDate
        ) throws IllegalArgumentException
    {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, 
                                 CIMDataType.DATETIME_T,
                                 pInstallDate);
    }

    public CIMDateTime getInstallDate(
        )
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

        /**
         * The array is stored with UINT16_ARRAY_T, matching the array that
         * getUnsignedInteger16ArrValue builds from WSMan strings.
         */
        public void setOperationalStatus(
        UnsignedInteger16[] pOperationalStatus
        ) throws IllegalArgumentException
    {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, 
                                 CIMDataType.UINT16_ARRAY_T,
                                 pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus(
        )
    {
        // After typeConversion this array is null when any string failed to parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

        public void setStatusDescriptions(
        String[] pStatusDescriptions
        ) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, 
                                 CIMDataType.STRING_ARRAY_T,
                                 pStatusDescriptions);
    }

    public String[] getStatusDescriptions(
        )
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(
        String pStatus
        ) throws IllegalArgumentException
    {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, 
                                 CIMDataType.STRING_T,
                                 pStatus);
    }

    public String getStatus(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(
        UnsignedInteger16 pHealthState
        ) throws IllegalArgumentException
    {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, 
                                 CIMDataType.UINT16_T,
                                 pHealthState);
    }

    public UnsignedInteger16 getHealthState(
        )
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(
        String pInstanceID
        ) throws IllegalArgumentException
    {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, 
                                 CIMDataType.STRING_T,
                                 pInstanceID);
    }

    public String getInstanceID(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(
        String pCaption
        ) throws IllegalArgumentException
    {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, 
                                 CIMDataType.STRING_T,
                                 pCaption);
    }

    public String getCaption(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(
        String pDescription
        ) throws IllegalArgumentException
    {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, 
                                 CIMDataType.STRING_T,
                                 pDescription);
    }

    public String getDescription(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(
        String pElementName
        ) throws IllegalArgumentException
    {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, 
                                 CIMDataType.STRING_T,
                                 pElementName);
    }

    public String getElementName(
        )
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing; calling it has no effect on the wrapped instance or the client.
     */
    public void initialize(
        ProviderHandle pHandle
        ) throws WBEMException
    {
    }

	/**
	 * Runs in two steps: first it derives an instance whose listed non-key properties carry typed
	 * values, then it derives from that one an instance whose object path holds typed keys. Any
	 * listed property missing from the source is given a null value.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// Template for converting  CIM Instance to CIMInstance that has key properties
		CIMProperty<?>[] propList = new CIMProperty<?>[] {	
				// Non-key
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// pInstance is not modified; the typed values go into a new instance, and properties not
		// in the list keep their original values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The variable is reused for the key properties; each value is null when the property is
		// absent or its value is not a String.
		propList = new CIMProperty<?>[] { 
						new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		
		// The original path supplies scheme, host, port, namespace, class name and schema name;
		// only its key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				propList,
				op.getXmlSchemaName());
		
		// The stored instance carries the rebuilt path, which requestStateChange later uses as the
		// target of its method call.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		    
	}

	/**
	 * Returns null when the property is absent; when its value is not a String, the failed cast is
	 * printed and null is returned, so the caller never sees an exception.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	// Will try to convert String to UnsignedInteger16.
	// If Object wasn't a String, it will throw something and that's ok.
	private UnsignedInteger16 getUnsignedInteger16Value(
			CIMInstance pInstance, 
			String pPropName
			) 
	{
		// Stays null unless the property exists and its value is either already an
		// UnsignedInteger16 or a String that parses.
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value of the target type is passed through unchanged, so instances from servers
			// that already send typed values keep them.
			if (property.getValue() instanceof UnsignedInteger16) {
				// No need for conversion.
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				// Example: "5" becomes UnsignedInteger16 5, while "70000" exceeds the unsigned
				// 16-bit maximum of 65535, the constructor throws, and null is returned.
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					// The failure is only printed to standard error and not rethrown, so
					// construction of the wrapper continues with a null value.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	// Will try to convert String to CIMDateTimeAbsolute.
	// If Object wasn't a String, it will throw something and that's ok.
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, 
			String pPropName
			) 
	{
		// Stays null unless the value is already absolute or is a String that CIMDateTimeAbsolute
		// can parse.
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A CIMDateTimeInterval fails this test and then fails the String cast, so an interval
			// value ends up as null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				// No need for conversion.
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// The string must be in the CIM datetime text form; a malformed string throws
					// here and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	// Will try to convert String or String[] to UnsignedInteger16 array.
	// If Object wasn't a String, it will throw something and that's ok.
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, 
			String pPropName)
	{
		// Handles three cases: an array already of UnsignedInteger16 is kept, a String array is
		// parsed element by element, and a single String becomes a one-element array; anything
		// else ends in the catch and null.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A typed array is kept as the same array reference, without copying.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				// No need for conversion.
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					if (property.getValue() instanceof String[]) {
						// If it is array, convert array of strings to array of UnsignedInteger16s.
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If element k fails to parse, the catch below makes the whole result
							// null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								// Example: {"2","5"} gives [2, 5], and the elements keep the order
								// of the source array.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// A single String is accepted because a WSMan answer may carry one value
						// instead of an array; "2" becomes [2], so it still matches
						// UINT16_ARRAY_T.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch  (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}					
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns the server method's return value as UnsignedInteger32; only RequestedState and
	 * TimeoutPeriod are sent as input arguments.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		
	    try
	    {
	    	// Argument names must match the parameter names of the server-side RequestStateChange
	    	// method, with types UINT16_T and DATETIME_T.
	    	CIMArgument<?>[] inParams = {
	    		new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	    		new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	    	};
	    	// No output arguments are read back, so only the method's return value reaches the
	    	// caller.
	    	CIMArgument<?>[] outParams = null;
	    	
        	Object obj = null;
        	// The target is the stored instance's object path; under a WSMan client that is the
        	// path rebuilt in typeConversion with its two keys.
        	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
                "RequestStateChange", inParams, outParams);
        	
        	// A return value of any other type makes this cast throw, which the catch below turns
        	// into the same failure as a server error.
        	return (UnsignedInteger32) obj;
	    }
	    
	    catch (Throwable t)
	    {
	        // Every Throwable, whether a WBEMException from the server or a cast failure, is
	        // replaced by a new WBEMException with CIM_ERR_FAILED, so callers see one error code
	        // and no cause.
	        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
}
