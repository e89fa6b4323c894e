/*
 * Wraps one CIM instance of a shared-secret service, with typed accessors for Algorithm, Protocol
 * and its system, status and state properties, and invokes its StartService, StopService and
 * RequestStateChange methods through the stored client. When the client's string form contains
 * WSManClient, the constructor runs typeConversion, which turns string values into typed values
 * with the private helpers and rebuilds the object path from the four string keys. Every setter
 * rejects null, and every getter casts whatever value the stored instance holds, so for WSMan
 * replies the getters depend on that conversion having run. The three method calls target the
 * stored instance's object path and turn any failure into a WBEMException.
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

public class SharedSecretService extends CIMBase implements
		CIM_SharedSecretService {
	// ============================================================================
	// Version and Key Property Definition
	// ============================================================================
	private static final String mClassVersion = "2.6.0";	
	/**
	 * These are four string keys, and typeConversion rebuilds the object path from exactly these,
	 * in this order.
	 */
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName", "CreationClassName", "Name" };		
	
	// ============================================================================
	// Property Names
	// ============================================================================
	private static final String CPN_ALGORITHM = "Algorithm";
	private static final String CPN_PROTOCOL = "Protocol";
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
	 * As in the other wrappers, the transport is told apart only by the client's toString text, so
	 * any client whose string form lacks WSManClient gets the instance unconverted.
	 */
	public SharedSecretService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		/*
		 * Handle type conversion between disparate underlying transports.
		 */
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	// ============================================================================
	// Version
	// ============================================================================
	public String getClassVersion() {
		return mClassVersion;
	}

	// ============================================================================
	// Key Property Names
	// ============================================================================
	public String[] getKeyPropertyNames() {
		// Returns the shared static array rather than a copy, so callers must not write into it.
		return mKeys;
	}

	// ============================================================================
	// Property Management
	// ============================================================================
	public void setAlgorithm(String pAlgorithm)
			throws IllegalArgumentException {
		// Every setter in this class repeats this null check, so a property can be changed but
		// never cleared to null through these methods.
		if (pAlgorithm == null)
			throw new IllegalArgumentException();
		// Each setter passes the CIM type that matches its Java parameter, for example STRING_T
		// here, UINT16_T for UnsignedInteger16 and DATETIME_T for CIMDateTime.
		setPropertyValue(CPN_ALGORITHM, CIMDataType.STRING_T, pAlgorithm);
	}

	public String getAlgorithm() {
		// Like every getter here, it returns null when the property is absent and throws
		// ClassCastException if the stored value has a different Java type.
		return (String) mCimInstance.getPropertyValue(CPN_ALGORITHM);
	}

	public void setProtocol(String pProtocol)
			throws IllegalArgumentException {
		if (pProtocol == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOL, CIMDataType.STRING_T, pProtocol);
	}

	public String getProtocol() {
		return (String) mCimInstance.getPropertyValue(CPN_PROTOCOL);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName)
			throws IllegalArgumentException {
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
			throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode)
			throws IllegalArgumentException {
		if (pStartMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Takes a boxed Boolean so that null can be detected and rejected, as in the other setters.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted() {
		// For WSMan replies this value comes from getBooleanValue, so it is null when the property
		// was missing or its value could not be read as a string.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		// UnsignedInteger16 already limits the value to 0 to 65535 when the caller builds it, so
		// no range check is done here.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// Accepts any CIMDateTime, while typeConversion produces only CIMDateTimeAbsolute values
		// for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		// The cast to CIMDateTime also accepts the CIMDateTimeAbsolute values that typeConversion
		// creates.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(
			UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// An empty array passes the null check and is stored like any other.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// For WSMan replies, a single status string was turned into a one-element array, so
		// callers receive an array either way.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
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

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	// ============================================================================
	// Lifecycle
	// ============================================================================
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	// ============================================================================
	// Type Conversion
	// ============================================================================
	private void typeConversion(CIMInstance pInstance) {		
		// Only the eight non-string properties and StatusDescriptions are converted; scalar string
		// properties such as Algorithm or Name are left as delivered. A slot gets a null value when
		// its source property is missing or fails to parse.
		CIMProperty<?>[] propList = new CIMProperty<?>[9];		
		// Each slot's value is null if its source property is missing or could not be converted,
		// so the property is still present but has no value.
		propList[0] = new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		propList[1] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[2] = new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[3] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT));		
		// Both datetime properties are parsed only as absolute datetimes.
		propList[4] = new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[5] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));		
		// OperationalStatus may arrive as a typed array, a string array or one string, and its
		// helper turns all three into an UnsignedInteger16 array.
		propList[6] = new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[7] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE));		
		propList[8] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
		// tempInst is pInstance with these nine properties set to their converted values and typed
		// declarations.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are read as plain strings, so a missing key becomes a null-valued key property in
		// the rebuilt path rather than an error.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[4];		
		keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));		
		keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));		
		keyProps[2] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));		
		keyProps[3] = new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key properties change. The scheme, host, port, namespace, class name and schema
		// name are copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Deriving from tempInst keeps the nine converted properties while attaching the rebuilt
		// path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	//----------------------------------------------------------------------------
	// Helper methods for client WSMan type conversion
	//----------------------------------------------------------------------------
	private String getStringValue(CIMInstance pInstance, String pPropName) {		
		// No parsing is done here: a String value is returned unchanged, and any other type fails
		// the cast, is printed and gives null.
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
	 * new Boolean(String) is true only for "true" in any letter case. "TRUE" gives true, "1" or
	 * "yes" give false, and a null string gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {		
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a Boolean is kept. Any other type fails the String cast
			// below, which is caught and gives null.
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else {
				//consume WSMan value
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
	 * Returns the value unchanged when it is already an UnsignedInteger16. Otherwise its string
	 * form is parsed, so "5" gives 5, while a null, non-numeric or non-string value throws inside
	 * the try, is printed and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {		
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				//consume WSMan value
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
	 * Works like the other helpers: a typed value is kept, and a string is handed to the
	 * CIMDateTimeAbsolute constructor. Text that constructor rejects throws, is printed and leaves
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {		
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				//consume WSMan value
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
	 * Accepts three forms: a typed array, which is returned unchanged; a String array, parsed
	 * element by element; or a single string, wrapped as a one-element array. For example
	 * {"2","5"} gives [2, 5] and "7" gives [7].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {		
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				//consume WSMan value
				try {	
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) 
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);							
						}
					}
					else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);						
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting here discards a partly filled array, so {"2","x"} gives null
					// rather than [2, null].
					propertyValue = null;
				}				
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes StartService on the stored instance's object path with no input arguments, and
	 * returns the method's return value as an UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 startService() throws WBEMException {		
		try {			
			CIMArgument<?>[] inParams = null;				
			CIMArgument<?>[] outParams = null;								
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			
			// A return value of any other type fails this cast inside the try, so it also reaches
			// the caller as CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;	
		}catch (Throwable t) {						
			// Every Throwable, including a WBEMException from the client, is replaced by a new
			// CIM_ERR_FAILED exception with no cause attached, so callers see only that code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}

	/**
	 * Has the same shape as startService but invokes StopService; it also returns the cast return
	 * value and reports every failure as CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 stopService() throws WBEMException {		
		try {			
			CIMArgument<?>[] inParams = null;				
			CIMArgument<?>[] outParams = null;								
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			
			return (UnsignedInteger32) obj;	
		}catch (Throwable t) {						
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}

	/**
	 * Invokes RequestStateChange on the stored instance's path, and wraps failures and a wrongly
	 * typed return value the same way as startService.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {			
			// Each argument carries its parameter name and CIM type along with the value: UINT16
			// for the requested state and DATETIME for the timeout.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};				
			CIMArgument<?>[] outParams = null;								
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			return (UnsignedInteger32) obj;	
		}catch (Throwable t) {						
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
}
