/*
 * Wraps a CIM instance of a VLAN class so its properties can be read and written through typed
 * getters and setters, and so its RequestStateChange method can be invoked on the server. The
 * constructor decides what instance is held. When the client's toString text contains WSManClient,
 * typeConversion rebuilds the instance so that numeric, date-time and array properties hold typed
 * values and the object path carries the four key properties. Otherwise the given instance is
 * stored as is. Getters then cast values read from the shared mCimInstance, setters write through
 * the inherited setPropertyValue, and requestStateChange uses mWBEMClient with that instance's
 * object path.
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
 * This class is a wrapper class for class CIM_VLAN.
 */
public class VLAN extends CIMBase implements CIM_VLAN {

	private static final String mClassVersion = "2.8.0";

	/**
	 * Key property names, in the same order as the keys typeConversion puts on the object path;
	 * getKeyPropertyNames hands out this same static array on every call, so a caller that writes
	 * into it changes it for every instance.
	 */
	private static final String[] mKeys =
		{"SystemCreationClassName","SystemName","CreationClassName","Name"};

	// PropertyNames
	private static final String CPN_VLANNUMBER = "VLANNumber";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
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
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

    public VLAN(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice rests only on the client's toString text: a match on WSManClient triggers the
        // conversion, and any other client keeps the instance as given, so the getters then depend
        // on that instance already holding values of the declared types.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setVLANNumber(UnsignedInteger16 pVLANNumber)
		throws IllegalArgumentException {
		// Each setter rejects null with an IllegalArgumentException before writing, so no property
		// can be cleared to null through these methods; the value is stored with the CIM type
		// named in the call, here uint16.
		if (pVLANNumber == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_VLANNUMBER, CIMDataType.UINT16_T, pVLANNumber);
	}

	public UnsignedInteger16 getVLANNumber() {
		// Each getter casts the stored value directly, so the cast succeeds only when the instance
		// holds the declared type; on the WSManClient path typeConversion supplies typed values
		// for the numeric, date-time and array properties.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_VLANNUMBER);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException {
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
		throws IllegalArgumentException {
		if (pSystemName == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException {
		if (pCreationClassName == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName)
		throws IllegalArgumentException {
		if (pName == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException {
		if (pEnabledState == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException {
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException {
		if (pRequestedState == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException {
		if (pEnabledDefault == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
			// Date-time properties accept any CIMDateTime, absolute or interval, although
			// typeConversion only ever produces absolute values.
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException {
		if (pInstallDate == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException {
		if (pOperationalStatus == null) throw new IllegalArgumentException();
			// The whole array is stored as one uint16 array value; an empty array is accepted,
			// since only null is rejected.
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// On the WSManClient path this may be a one-element array built from a single string value
		// by getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException {
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus)
		throws IllegalArgumentException {
		if (pStatus == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException {
		if (pHealthState == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException {
		if (pInstanceID == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption)
		throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
		throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
		throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle)
		throws WBEMException {
	}


    // Rebuilds the instance with typed property values and key properties (values may arrive as strings).
    private void typeConversion(CIMInstance pInstance) {
        // Only numeric, date-time and string-array properties are rebuilt. Scalar string
        // properties keep whatever the instance already holds. Any value that fails to convert
        // is stored as a property with a null value.
        CIMProperty<?> []propList =
        {
            new CIMProperty(CPN_VLANNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_VLANNUMBER)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // deriveInstance returns a new instance in which these properties replace the same-named
        // ones, leaving pInstance itself untouched and keeping the scalar string properties that
        // are not listed.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read as plain strings, so a key whose value is not a String becomes null
        // in the rebuilt path.
        CIMProperty<?> []keyProps =
        {

            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the original path is copied except its keys, which are replaced by
        // keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The new path is applied last, to the instance that already has typed properties, so the
        // stored instance carries both; storing tempInst alone would keep the original keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns the value as is when it is already typed, and otherwise parses its text, so "7"
     * gives 7. A missing property gives null. A non-string value, or text that is unparsable or
     * out of range such as "abc" or "70000" (above 65535), is caught, its trace printed, and null
     * returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue=(UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Casts rather than converts: a missing property, or a value of any other type such as a
     * number, gives null after the cast failure is printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Follows the same pattern as the uint16 reader. An absolute date-time is returned as is, and
     * text is parsed with the CIMDateTimeAbsolute string constructor. Anything else, including an
     * interval value or malformed text, ends in null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue=(CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }


    /**
     * Accepts three shapes. A uint16 array is returned as is, a string array is parsed element by
     * element, and any other value is treated as a single string and wrapped in a one-element
     * array, so "4" gives {4}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue= null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
           if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    if(property.getValue() instanceof String[]){
                   	 String[] strValueArr = (String[])property.getValue();
                   	 if(strValueArr != null) {
	                   	 // If an element fails, null is returned: {"2","x","5"} gives null.
	                   	 propertyValue= new UnsignedInteger16[strValueArr.length];
	             		for(int ndx = 0; ndx < propertyValue.length; ndx++){
	             			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	             		}
                   	 }
                    } else {
                   	 String strValue =(String) property.getValue();
                        // A failed parse here also returns null.
                        propertyValue= new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);

                    }
                } catch(Throwable th) {
                th.printStackTrace();
                // The reset is needed because the array was allocated before the loop; without it,
                // a partly filled array would be returned when a later element fails.
                propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

	/**
	 * Sends RequestedState and TimeoutPeriod as input arguments to the server's RequestStateChange
	 * method, addressed by this instance's object path, and returns the method's return value as a
	 * uint32.
	 */
	public UnsignedInteger32 requestStateChange (
			UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod)
	        throws WBEMException
	{
		UnsignedInteger32 rc = null;
		try {
			CIMArgument<?> inParams[] = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> outParams[] = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			// The cast expects the server to return a uint32; any other type throws here and is
			// turned into the failure below.
			rc = (UnsignedInteger32) obj;
		} catch(Throwable t) {
			// Every failure, from the call or from the cast, is reported as CIM_ERR_FAILED with no
			// cause attached, so the server's own error code never reaches the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
        
		return rc;
	}
	
}
