/*
 * Wraps one CIM instance of a public key management service behind typed getters and setters, and
 * invokes the service's extrinsic methods through a WBEM client. The constructor hands the client
 * and instance to the base class. It then either stores the instance as given or, when the
 * client's string form contains "WSManClient", rebuilds it with typeConversion so that values
 * which arrived as strings carry their declared CIM types. Each setter rejects null and writes
 * through setPropertyValue with a fixed CIM data type; each getter reads mCimInstance by property
 * name and casts to the Java type its setter takes. startService, stopService and
 * requestStateChange all target the object path of the currently stored instance, so after a
 * conversion they use the rebuilt key properties.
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

public class PublicKeyManagementService extends CIMBase implements CIM_PublicKeyManagementService
{
    /**
     * Returned by getClassVersion as the schema version this wrapper is written against.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * Returned by getKeyPropertyNames as the same array object, shared by every instance. The same
     * four names, in this order, become the keys of the rebuilt object path in typeConversion.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };

    /**
     * All property lookups and writes go by these exact names, so a spelling that differs from the
     * CIM class makes the getter return nothing useful and the setter write a separate property.
     */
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
     * The instance given here reaches the base class first; on the WSMan path it is then replaced
     * by the converted copy before the constructor returns.
     */
    public PublicKeyManagementService (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

		// The client kind is detected only by a substring of its toString text. Any other client
		// keeps the instance exactly as delivered, with no type correction.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion finishes by calling setCIMInstance itself, so neither branch needs a
			// further store.
			typeConversion(pCIMInstance);
		} 
		else {
			setCIMInstance(pCIMInstance);
		}
    }

    public String getClassVersion()
    {
        return (mClassVersion);
    }

    public String[] getKeyPropertyNames()
    {
        return (mKeys);
    }

    /**
     * Every setter in this class follows one pattern. A null argument throws
     * IllegalArgumentException with no message, so no property can be set to null through this
     * API.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Every getter casts the stored value directly. A value of another Java type, such as a string
     * left unconverted, surfaces as a ClassCastException in the caller.
     */
    public String getSystemCreationClassName()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
    }

    public void setSystemName(String pSystemName)
        throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
    }

    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
    }

    public void setName(String pName)
        throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_NAME));
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName)
        throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
        throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
    }

    public void setStartMode(String pStartMode)
        throws IllegalArgumentException
    {
        if (pStartMode == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    public String getStartMode()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_STARTMODE));
    }

    /**
     * Stored as BOOLEAN_T, the same type typeConversion produces for this property.
     */
    public void setStarted(Boolean pStarted)
        throws IllegalArgumentException
    {
        if (pStarted == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    public Boolean getStarted()
    {
        return ((Boolean) mCimInstance.getPropertyValue(CPN_STARTED));
    }

    /**
     * EnabledState, RequestedState, EnabledDefault and HealthState all use UINT16_T, matching the
     * types typeConversion rebuilds them with.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
        if (pEnabledState == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState()
    {
        return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
    }

    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
        if (pRequestedState == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
        return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
        return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
    }

    /**
     * Accepts any CIMDateTime. The WSMan conversion, however, only ever produces
     * CIMDateTimeAbsolute for this property and for InstallDate.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
        return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
    }

    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
        return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
    }

    /**
     * The array is passed on whole as UINT16_ARRAY_T; an empty array is allowed, since only null
     * is rejected.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
    }

    /**
     * StatusDescriptions is one of the properties typeConversion rebuilds, reading it as a String
     * array.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
        return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }

    public void setStatus(String pStatus)
        throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
    }

    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
        return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
    }

    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw (new IllegalArgumentException ());
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
        return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    /**
     * Takes no action; this wrapper needs no provider-side setup.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

	// Masks inappropriate typing 
	// when flow originates from WSMan logic in WBEMClient 
	private void typeConversion(CIMInstance pInstance) {
		
		//process the non-key properties
        CIMProperty<?>[] propList = {
			new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
		
        // The nine listed non-key properties are re-created with their declared types and combined
        // into a new instance. Where a helper could not produce a value, the property is carried
        // with a null value. Properties not listed, such as Caption or PrimaryOwnerName, stay as
        // they arrived.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

		// correct the key props
        CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		
		// Key values are read from the incoming instance, not from tempInst. The four keys are
		// unchanged by the first derive, so both sources give the same strings.
		CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and XML schema name are copied from the old
		// path, and only the key properties are swapped for the typed strings built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

		// The second derive attaches the rebuilt path to the already retyped instance, so the
		// stored instance carries both corrections.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

		return;
	}

    /**
     * An absent property gives null. A value that is not a String fails the cast, is printed and
     * also gives null, so a caller cannot tell a bad value from a missing one.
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
     * A value that is already Boolean is kept as it is. Otherwise it is read as a string, and any
     * non-string value fails the cast, is printed and leaves null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// Boolean(String) is true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" or "1" give false. A property present with a null value
					// reads as null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
        }
        return propertyValue;
    }

    /**
     * A native UnsignedInteger16 is kept. A string is parsed, so "2" becomes 2, while text that is
     * not a number or lies outside 0 to 65535 throws, is printed and leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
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
     * A native CIMDateTimeAbsolute is kept. A string is parsed as a CIM absolute datetime, and a
     * string in any other form throws, is printed and leaves null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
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
     * Handles three shapes of value: a native UnsignedInteger16 array kept as is, a String array
     * parsed element by element, and a single String wrapped as a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					// Testing the array shape first lets the else branch assume a lone string. Any
					// other type fails that cast and is handled by the catch below.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If any element fails to parse, the exception is caught and the result
							// is null. For {"2", "x", "5"} the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0;ndx<propertyValue.length;ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else { // single-valued String
						// A WSMan reply can carry a one-valued array as a plain string; for "3"
						// the result is {3}.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Needed because a failure part-way through the loop would otherwise leave a
					// partly filled array in propertyValue.
					propertyValue = null;
				}
			}
        }
        return propertyValue;
    }

	/**
	 * Sends StartService with no arguments to the current instance's object path and returns the
	 * method's return value as an UnsignedInteger32.
	 */
	public UnsignedInteger32 startService()
	throws WBEMException 
	{
		try {
			
			// Both argument arrays are null because the method takes no input, and no output
			// parameters are read back.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			
			// A return value of another type fails this cast inside the try, so it too ends up as
			// CIM_ERR_FAILED.
			return ((UnsignedInteger32) obj);
		}
		catch (Throwable t) {
            // Every failure, whether from the transport, the server or the cast, collapses to this
            // one status code, and the original throwable is not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same flow as startService, but invoking StopService on the same object path.
	 */
	public UnsignedInteger32 stopService()
	throws WBEMException 
	{
		try {
			
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			
			return ((UnsignedInteger32) obj);
		}
		catch (Throwable t) {
            // As in startService, the cause is dropped and only CIM_ERR_FAILED reaches the caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends RequestStateChange to the current instance's object path and returns the method's
	 * return value as an UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
	throws WBEMException
	{
		try {
			
			// Exactly two arguments are sent, RequestedState as UINT16 and TimeoutPeriod as
			// DATETIME. A null pTimeoutPeriod is sent as an argument with a null value rather than
			// left out.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// No output parameters are requested, so nothing beyond the return value is read back.
			CIMArgument<?>[] outParams = null;

			Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			return ((UnsignedInteger32) obj);
		}
		catch (Throwable t) {
            // Failures, including a null or mistyped argument rejected by the client or server,
            // all reach the caller as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
