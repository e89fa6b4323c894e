/*
 * Wraps one CIM instance of a port-resource class and exposes each of its properties through a
 * typed getter and setter, keyed by the name constants below. The constructor chooses a path from
 * the client's toString text. For a WS-Management client it runs typeConversion, which rebuilds
 * the instance so that string-encoded values become typed objects through the per-type helpers,
 * rebuilds the object path with typed keys, and stores the result. Any other client's instance is
 * stored unchanged. Getters read the inherited mCimInstance and cast, so they depend on that
 * conversion for WS-Management data, while requestStateChange invokes a method on the stored
 * instance's object path through the inherited client.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PortResource extends CIMBase implements CIM_PortResource
{
    /**
     * Returned as-is by getClassVersion; it is a fixed string and is never read from the server.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * The four key property names. typeConversion puts the same four names, in this order, into
     * the derived object path, so a change here needs a matching change to keyProps.
     */
    private static final String[] mKeys = {"CSCreationClassName",
        "CSName",
        "CreationClassName",
        "StartingAddress"
    };

    /**
     * Each property name is spelled once here and shared by the accessors and typeConversion, so a
     * getter and the conversion always address the same property.
     */
    private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
    private static final String CPN_CSNAME = "CSName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_STARTINGADDRESS = "StartingAddress";
    private static final String CPN_ENDINGADDRESS = "EndingAddress";
    private static final String CPN_MAPPEDRESOURCE = "MappedResource";
    private static final String CPN_SHAREABLE = "Shareable";
    private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * After super has run, the stored instance is replaced by either the converted instance or the
     * one passed in, so every getter below works on whichever of the two the client check selects.
     */
    public PortResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
	super(pWBEMClient, pCIMInstance);
	// Any client whose toString contains "WSManClient" gets the conversion. Every other client
	// keeps the instance exactly as received, string values included.
	if (pWBEMClient.toString().contains("WSManClient")) {
	    typeConversion(pCIMInstance);
	} else {
	    setCIMInstance(pCIMInstance);
	}
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setCSCreationClassName(String pCSCreationClassName)
        throws IllegalArgumentException
    {
        // Every setter follows this pattern. Null is rejected with IllegalArgumentException before
        // anything is written, so a property cannot be cleared through these methods. A non-null
        // value goes to the inherited setPropertyValue with the CIM type that matches the cast in
        // the paired getter.
        if (pCSCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, 
                pCSCreationClassName);
    }

    public String getCSCreationClassName()
    {
        // Getters cast the stored value directly. A value of another Java type, such as a string
        // left unconverted, makes the cast throw ClassCastException, which is why WS-Management
        // instances are converted in the constructor.
        return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    public void setCSName(String pCSName)
        throws IllegalArgumentException
    {
        if (pCSName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    public String getCSName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
                pCreationClassName);
    }

    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setStartingAddress(UnsignedInteger64 pStartingAddress)
        throws IllegalArgumentException
    {
        if (pStartingAddress == null)
            throw new IllegalArgumentException();

        // UINT64_T matches both the UnsignedInteger64 cast in getStartingAddress and the type
        // typeConversion gives this key, in the property and in the object path alike.
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, 
                pStartingAddress);
    }

    public UnsignedInteger64 getStartingAddress()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
                CPN_STARTINGADDRESS);
    }

    public void setEndingAddress(UnsignedInteger64 pEndingAddress)
        throws IllegalArgumentException
    {
        if (pEndingAddress == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, 
                pEndingAddress);
    }

    public UnsignedInteger64 getEndingAddress()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(
                CPN_ENDINGADDRESS);
    }

    public void setMappedResource(UnsignedInteger16 pMappedResource)
        throws IllegalArgumentException
    {
        if (pMappedResource == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MAPPEDRESOURCE, CIMDataType.UINT16_T, 
                pMappedResource);
    }

    public UnsignedInteger16 getMappedResource()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
                CPN_MAPPEDRESOURCE);
    }

    public void setShareable(Boolean pShareable)
        throws IllegalArgumentException
    {
        if (pShareable == null)
            throw new IllegalArgumentException();

        // The parameter is a boxed Boolean so that the null check above applies. A primitive false
        // is stored as a real value, not as an absent one.
        setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
    }

    public Boolean getShareable()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_SHAREABLE);
    }

    public void setImplementationInfo(UnsignedInteger16 pImplementationInfo)
        throws IllegalArgumentException
    {
        if (pImplementationInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, 
                pImplementationInfo);
    }

    public UnsignedInteger16 getImplementationInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
                CPN_IMPLEMENTATIONINFO);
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
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
                CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, 
                pOtherEnabledState);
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

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
                pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
                CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
                pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
                CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        // DATETIME_T accepts any CIMDateTime, absolute or interval. typeConversion, by contrast,
        // only produces CIMDateTimeAbsolute for this property from WS-Management strings.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
                pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(
                CPN_TIMEOFLASTSTATECHANGE);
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

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        // The array goes to setPropertyValue as given. An empty array is accepted; only a null
        // reference is rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
                pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        // On a converted instance this is an UnsignedInteger16 array or null. A lone string sent
        // by the server is wrapped, so "2" reads back as a one-element array holding 2.
        return (UnsignedInteger16[])
            mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(
                CPN_STATUSDESCRIPTIONS);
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
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
                CPN_HEALTHSTATE);
    }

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

    /**
     * Performs no setup; an instance is usable as soon as its constructor returns.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {

    }

    /**
     * WS-Management responses can carry property values as strings, so a string-to-typed
     * conversion is applied here to every non-string property this class reads. This keeps the
     * typed getters from failing their casts. Scalar string non-key properties such as Name or
     * Caption are not listed and pass through unchanged.
     */
    private void typeConversion(CIMInstance pInstance) {
		// Each entry carries its declared CIM type and a value from a helper that yields null when
		// the property is missing or fails to convert. A bad value therefore becomes a null-valued
		// typed property instead of an exception. For example, HealthState "5" becomes
		// UnsignedInteger16 5, while "abc" becomes null.
		CIMProperty<?>[] propList = {
			new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
			new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
			new CIMProperty<Object>(CPN_MAPPEDRESOURCE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_MAPPEDRESOURCE)),
			new CIMProperty<Object>(CPN_SHAREABLE, CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_SHAREABLE)),
			new CIMProperty<Object>(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
			new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// Deriving with this list gives a new instance whose listed properties hold the typed
		// values. Properties not listed, such as Name or Caption, are carried over from pInstance
		// as they are.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values for the path are converted the same way as the properties. StartingAddress is
		// converted a second time here so that the path key, like the property, is an
		// UnsignedInteger64.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<Object>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
			new CIMProperty<Object>(CPN_CSNAME, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_CSNAME)),
			new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
					getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
		};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The new path is applied to tempInst, not pInstance, so the stored instance holds both
		// the typed properties and the typed keys. Deriving from pInstance here would lose the
		// converted properties.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or when its value is not a String; the failed cast
	 * is printed and swallowed. A present String is returned unchanged.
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
	 * A value that is already UnsignedInteger64 passes through. Any other value is taken as a
	 * decimal string: "4096" gives 4096, while "-1" or "abc" makes the constructor throw, the
	 * stack trace is printed and null is returned. A value that is neither type fails the String
	 * cast and also yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same conversion for the 16-bit range 0 to 65535. "65535" converts, but "65536" or "-1" makes
	 * the constructor throw and yields null, as does a null or non-String value.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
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
	 * Unlike the numeric helpers, this one never yields null for a present String. new
	 * Boolean(String) returns true only for "true" in any case, so "yes" and "1" become false. A
	 * null value yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,
			String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A real Boolean passes through. A value that is neither Boolean nor String fails the
			// String cast and leaves the result null.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A string is parsed as an absolute CIM datetime, and a string that cannot be parsed makes the
	 * constructor throw, leaving null. A CIMDateTimeInterval value also ends as null, because the
	 * instanceof test fails and the String cast then throws.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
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
	 * Handles three cases in turn: a typed array passes through, a String array is converted
	 * element by element, and any other value is treated as one string wrapped in a one-element
	 * array. A null value takes the last path, where the conversion throws, so null is returned.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// If an element fails to convert, the result is null, so {"2","x","5"} gives
					// null.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// The result always has the same length as the input, so an empty
							// String array gives an empty UnsignedInteger16 array rather than
							// null.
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
					// Resetting here discards an array that was only partly filled when an element
					// threw. Callers therefore never receive an array with null slots.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Sends RequestedState and TimeoutPeriod as in-arguments to the RequestStateChange method and
	 * returns the method's return value cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?> inParams[] = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			// The target is the stored instance's object path. For a WS-Management instance, that
			// is the path rebuilt in typeConversion with typed keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure is replaced by a new WBEMException carrying only CIM_ERR_FAILED. This
			// covers an exception thrown by the server call and a return value that is not an
			// UnsignedInteger32, so callers cannot tell these causes apart.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
