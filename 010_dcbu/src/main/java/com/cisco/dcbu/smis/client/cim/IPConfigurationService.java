/*
 * Wraps one CIM instance of an IP configuration service so its properties can be read and written
 * through typed accessors and its extrinsic methods invoked on the server. The constructor picks
 * the path: when the client's string form names a WS-Man client, typeConversion turns text-valued
 * properties into their CIM types and rebuilds the object path from the four key properties before
 * storing the instance; otherwise the instance is stored as given. Getters read the stored
 * mCimInstance and cast, and setters reject null and hand the value with its CIM type to the
 * inherited setPropertyValue. The four invoke methods all call the server on the stored instance's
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

public class IPConfigurationService extends CIMBase implements CIM_IPConfigurationService {

	/**
	 * Returned unchanged by getClassVersion; nothing else here reads it.
	 */
	private static final String mClassVersion = "2.19.0"; 
	/**
	 * typeConversion builds its key list from the CPN_ constants in this same order, not from this
	 * array, so the two must be kept in step by hand.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
	
	/**
	 * Property names exactly as they appear on the CIM instance; every getter, setter and
	 * typeConversion looks values up by these strings, so a misspelling gives null on lookup
	 * rather than an error.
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
	
	public IPConfigurationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests on the client's toString text, not on its type; in the other branch
		// values are stored uncast, so each getter's cast must match whatever Java type the server
		// delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String [] getKeyPropertyNames() {
		// The same static array is returned on every call.
		return mKeys;
	}

	/**
	 * Like every setter here, null is refused with an IllegalArgumentException carrying no
	 * message, so a property cannot be cleared through these methods; the value goes to the
	 * inherited setPropertyValue with the CIM type that the matching getter casts back to.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		// Like every getter here, this casts whatever the stored instance holds; JSR 48's
		// getPropertyValue gives null for a property the instance lacks, and a value of another
		// Java type raises ClassCastException.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * The Boolean wrapper lets the null check apply; a primitive argument from a caller is
	 * autoboxed.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * UnsignedInteger16 values already lie in 0 to 65535, so no range check is needed here.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * DATETIME_T accepts any CIMDateTime, absolute or interval, whereas typeConversion only
	 * produces CIMDateTimeAbsolute for this property.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * An empty array passes the null check and is stored as an empty UINT16 array.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// A property that typeConversion received as a single text value comes back as a
		// one-element array, for example text "2" read as {2}.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * WS-Man can deliver non-string properties as text. This turns the eight non-string ones into
	 * their CIM types, makes StatusDescriptions an array and rebuilds the object path from the key
	 * properties. Other string properties pass through unchanged.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// handle the properties data first
		CIMProperty<?>[] propList = new CIMProperty<?>[9];
		// Slot order is arbitrary; all nine must be filled, because the array is passed whole to
		// deriveInstance.
		propList[0] = new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		// Unparseable text leaves a null value, but the property is still placed in propList, so
		// the derived instance carries the name with a null value.
		propList[1] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[2] = new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[3] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
		// Both datetime slots are declared CIMDateTimeAbsolute, so an interval value does not
		// survive conversion and ends up null.
		propList[4] = new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[5] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
		propList[6] = new CIMProperty<UnsignedInteger16 []>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[7] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[8] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
		
		// deriveInstance returns a new instance, leaving pInstance itself unchanged; the nine
		// converted properties replace same-named ones in the copy.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// now replace object path with key
		CIMProperty<?>[] keyProps = new CIMProperty<?>[4];
		// Keys are read from the original pInstance; a missing or non-String key yields a key
		// property with a null value in the rebuilt path.
		keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[2] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		keyProps[3] = new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));

		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path except its keys is carried over, so the rebuilt path
		// still addresses the host and namespace that the invoke methods below send to.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), 
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				(CIMProperty[])keyProps,
				op.getXmlSchemaName());
		// Only this final instance, with converted properties and the rebuilt path, is stored;
		// tempInst is not kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
    private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Any failure, such as a value that is not a String, is printed and the method returns
			// null instead of propagating.
			try {
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
    }
    
    /**
     * Returns the value as is if it is already a Boolean, otherwise parses its text. Returns null
     * only when the property is absent or the value is null or not a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// new Boolean(String) is true only for "true" in any case. Any other text
					// becomes false rather than null; a property whose value is null gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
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
			// A value that already has the target type is returned without parsing.
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// The text is parsed as a decimal number: "5" gives 5, while "70000" lies
					// outside 0 to 65535 and, like non-numeric text or a non-String value, ends in
					// the catch with a null result.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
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
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// The text must follow the CIM datetime layout; anything else throws inside
					// the constructor and the catch leaves null. A value that is a
					// CIMDateTimeInterval is not a String either, so it also becomes null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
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
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else {
				try {
					// A String[] is converted element by element. If one element fails, the loop
					// stops and the result is null.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// The result has the input's length, so an empty String[] gives an
							// empty array rather than null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						// A single text value becomes a one-element array: "2" gives {2}.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// Resetting here discards an array the loop may already have allocated and
					// partly filled, so callers never see a half-converted result.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
    }

	
    /**
     * Both paths are sent as reference arguments whose CIM type is taken from each path's own
     * class name via getObjectName.
     */
    public UnsignedInteger32 applySettingToIPProtocolEndpoint(CIMObjectPath pConfiguration, CIMObjectPath pEndpoint, CIMObjectPath pJob) throws WBEMException {
        UnsignedInteger32 results = null;
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<CIMObjectPath>("Configuration", new CIMDataType(pConfiguration.getObjectName()), pConfiguration),
                new CIMArgument<CIMObjectPath>("Endpoint", new CIMDataType(pEndpoint.getObjectName()), pEndpoint)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The server method's return value is the result; outParams is null, so no output
            // arguments are collected.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplySettingToIPProtocolEndpoint", inParams, outParams);
            // A null return casts to null without error and is passed back to the caller as is.
            results = (UnsignedInteger32)obj; 
        }
        catch (Throwable t) {
        	// Every Throwable, including a null argument or a return value that is not an
        	// UnsignedInteger32, becomes a plain CIM_ERR_FAILED with the original exception not
        	// attached.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return results;
    }

    /**
     * No input arguments are sent; the result is the server method's return code, and failures are
     * turned into CIM_ERR_FAILED in the same way as in applySettingToIPProtocolEndpoint.
     */
    public UnsignedInteger32 startService() throws WBEMException {
        UnsignedInteger32 results = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            results = (UnsignedInteger32)obj; 
        }
        catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return results;
    }

    /**
     * Same shape as startService, differing only in the server method it names.
     */
    public UnsignedInteger32 stopService() throws WBEMException {
        UnsignedInteger32 results = null;
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            results = (UnsignedInteger32)obj; 
        }
        catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return results;
    }

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        UnsignedInteger32 results = null;
        try {
            // RequestedState and TimeoutPeriod are the only inputs sent; a null pTimeoutPeriod is
            // still passed as an argument whose value is null.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // As in the other invoke methods, the cast fails into the catch below if the server
            // returns anything other than an UnsignedInteger32 or null.
            results = (UnsignedInteger32)obj; 
        }
        catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return results;
    }
}
