/*
 * Wraps one CIM instance of a preamble marker service and exposes its properties through typed
 * getters and setters, plus three remote methods. The constructor picks how the instance is
 * stored. For a WS-Man client, typeConversion turns text property values into CIM-typed Java
 * objects and rebuilds the object path from the four key properties; any other client's instance
 * is stored unchanged. The getters cast values read from the inherited mCimInstance, and the
 * setters write through setPropertyValue with a fixed CIM data type. startService, stopService and
 * requestStateChange invoke methods on the stored instance's object path through mWBEMClient and
 * map any failure to CIM_ERR_FAILED.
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

public class PreambleMarkerService extends CIMBase implements
		CIM_PreambleMarkerService {

	/**
	 * Version string that getClassVersion reports.
	 */
	private static final String mClassVersion = "2.7.0";

	/**
	 * CIM property names read by the getters and written by the setters; typeConversion spells the
	 * same names as literals, so a rename must change both places.
	 */
	private static final String CPN_FILTERITEMLIST = "FilterItemList";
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

	/**
	 * The four key properties. typeConversion builds the WS-Man object path from these same four
	 * names, in this order. getKeyPropertyNames returns this static array itself, not a copy, so
	 * every instance shares it.
	 */
	private static final String[] mKeys = new String[] {
			CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME,
			CPN_CREATIONCLASSNAME, CPN_NAME };

	/**
	 * super receives the client and the raw instance first; the branch below then decides what
	 * setCIMInstance finally stores. A null client fails at toString with a NullPointerException.
	 */
	public PreambleMarkerService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The client type is detected only by the text of its toString. For a client whose
		// toString lacks "WSManClient", values are stored as delivered, so a getter cast succeeds
		// only if the client already typed the value.
		if((pWBEMClient.toString()).contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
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
	 * A null argument is rejected with an IllegalArgumentException that has no message, before
	 * anything is written. Otherwise the array is stored with type STRING_ARRAY_T.
	 */
	public void setFilterItemList(String[] pFilterItemList)
			throws IllegalArgumentException {
		if (pFilterItemList == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_FILTERITEMLIST, CIMDataType.STRING_ARRAY_T,
					pFilterItemList);
		}

	}

	public String[] getFilterItemList() {
		// The cast expects a String[]. Under WS-Man, typeConversion has already retyped this
		// property, so a single text value still arrives here as a String[].
		return (String[]) mCimInstance.getPropertyValue(CPN_FILTERITEMLIST);
	}

	/**
	 * Like the other setters, null is refused. To clear a value you must go around these methods.
	 */
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException {
		if (pEnabled == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
		}

	}

	public Boolean getEnabled() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ENABLED);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
					pSystemCreationClassName);
		}

	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		}

	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
					pCreationClassName);
		}

	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		}

	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName)
			throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
					pPrimaryOwnerName);
		}

	}

	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
			throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
					pPrimaryOwnerContact);
		}

	}

	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode)
			throws IllegalArgumentException {
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
		}

	}

	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
		}

	}

	public Boolean getStarted() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * The value is stored with type UINT16_T. The UnsignedInteger16 argument already limits it to
	 * 0 through 65535, so this method does no range check of its own.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		}

	}

	public UnsignedInteger16 getEnabledState() {
		// Under WS-Man this cast holds because typeConversion parsed the text into an
		// UnsignedInteger16, or left null if parsing failed.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
					pOtherEnabledState);
		}

	}

	public String getOtherEnabledState() {
		return (String) mCimInstance
				.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		}
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		}
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime, absolute or interval. The WS-Man path, by contrast, only ever
	 * produces CIMDateTimeAbsolute values for this property.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
					pTimeOfLastStateChange);
		}

	}

	public CIMDateTime getTimeOfLastStateChange() {
		// Returns the CIMDateTime base type, so callers see both absolute values from
		// typeConversion and whatever a setter stored.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		}

	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The whole array is stored with type UINT16_ARRAY_T. Null elements inside it are not checked
	 * here.
	 */
	public void setOperationalStatus(
			UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
					pOperationalStatus);
		}

	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
					pStatusDescriptions);
		}

	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		}

	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		}

	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}

	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}

	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		}

	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		}

	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/*
	 * Used for WS-MAN clients to handle problems with data type
	 * conversion of property values 
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only these eleven properties are retyped. Every other property keeps the value type the
		// client delivered. Each name here must equal the CPN_ constant its getter reads, or that
		// getter's cast meets the untyped value.
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>("Enabled", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Enabled")),
				new CIMProperty<Boolean>("Started", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Started")),	
				new CIMProperty<UnsignedInteger16>("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
				new CIMProperty<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState")),
				new CIMProperty<UnsignedInteger16>("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),
				new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
				new CIMProperty<CIMDateTimeAbsolute>("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
				new CIMProperty<UnsignedInteger16[]>("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
				new CIMProperty<UnsignedInteger16>("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
				new CIMProperty<String[]>("FilterItemList", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "FilterItemList")),
				new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))
		};
		// deriveInstance returns a new instance with these eleven typed properties set. pInstance
		// is not modified, so the key lookups below still read its original values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values come from the instance's properties, not from the keys of its original
		// object path. A key property that is absent or not a String becomes a null key value.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
				new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
				new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
				new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name"))
		};
		
		// The original path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged; only
		// the key list is replaced by the four typed String keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The stored instance now carries both the retyped properties and the rebuilt path, and
		// startService, stopService and requestStateChange send their calls to that path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/*
	 * This method is invoked on WS-MAN to get values of
	 * properties that are Boolean type. The values get 
	 * wrapped properly as java objects instead of Strings
	 * to avoid casting exception
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		// Stays null when the property is absent or its value is neither a Boolean nor a String.
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a Boolean is passed through untouched, so clients that type
			// values correctly skip the text conversion.
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value of any other non-String type throws ClassCastException here; the
					// catch prints it and the method returns null.
					String strValue = (String) property.getValue();
					// The Boolean(String) constructor yields true only for "true" in any letter
					// case. Any other text yields false; a null value yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/*
	 * This method is invoked on WS-MAN to get values of
	 * properties that are String type
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Returns null for an absent property or a non-String value.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-String value makes this cast throw. The catch swallows it, so a key can
				// silently become null in the rebuilt path.
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/*
	 * This method is invoked on WS-MAN to get values of
	 * properties that are UnsignedInteger16 type. The values get 
	 * wrapped properly as java objects instead of String 
	 * to avoid casting exception
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as UnsignedInteger16 is returned unchanged.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// A non-String value fails the cast and yields null through the catch.
					String strValue = (String) property.getValue();
					// Parses decimal text within 0 to 65535: "5" gives 5, while "70000" or "abc"
					// throws and leaves the result null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/*
	 * This method is invoked on WS-MAN to get values of
	 * properties that are CIMDateTimeAbsolute type. The values get 
	 * wrapped properly as java objects instead of String to 
	 * avoid casting exception
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as CIMDateTimeAbsolute is returned unchanged.
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The constructor parses CIM datetime text; text it rejects throws, is
					// printed, and leaves the result null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/*
	 * This method is invoked on WS-MAN to get values of
	 * UnsignedInteger16 array type property. Each item in 
	 * the array is iterated and wrapped properly as java 
	 * objects instead of Strings
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		// Returns null when the property is absent or any conversion fails.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An array already typed as UnsignedInteger16[] is returned as is.
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// Each element of a text array is parsed separately; for example ["2","5"]
					// gives [2, 5].
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (null != strValueArr) {
							// One bad element ends the loop and makes the result null:
							// ["2","x","5"] gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single text value is wrapped as a one-element array, so "3" gives [3].
						// A non-String value fails the cast and falls to the catch.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					// The array is allocated before the loop, so without this reset a failure
					// partway through would return a partly filled array with null slots.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	public UnsignedInteger32 startService() throws WBEMException {
		try {
			
			// StartService takes no input arguments, and no output arguments are collected; only
			// the method's return value is used.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
			
			// The call targets the stored instance's object path. Under WS-Man, that path has the
			// four key values rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams,
				outParams);
			
			// Any Throwable, whether a WBEMException with another code or a ClassCastException
			// from this cast, leaves the method as a new WBEMException with CIM_ERR_FAILED and no
			// cause attached.
			return (UnsignedInteger32) obj;
		} catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			
			// Same call shape as startService, with no input arguments and no output arguments
			// collected.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams,
				outParams);
			
			// Every failure is reported the same way as in startService, as CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) 
			throws WBEMException {
		try {
			
			// Sends two named arguments, RequestedState as UINT16_T and TimeoutPeriod as
			// DATETIME_T. Null values are passed through as given, with no check here.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// Output arguments are not collected, so only the UnsignedInteger32 return value
			// reaches the caller.
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
				outParams);
			
			// The server's return code is passed back unchanged; callers must read it themselves
			// to tell success from a refused state change.
			return (UnsignedInteger32) obj;
		} catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
