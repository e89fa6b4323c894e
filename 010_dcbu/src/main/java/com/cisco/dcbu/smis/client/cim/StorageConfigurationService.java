/*
 * Wraps one CIM instance of a storage configuration service and exposes its properties through
 * typed getters and null-rejecting setters, and its methods through calls on the shared
 * WBEMClient. When the client's string form names a WS-Man client, the constructor runs
 * typeConversion, which uses the private get...Value helpers to rebuild the instance with typed
 * values and a fresh key path, then stores it. Any other client has its instance stored as given.
 * Getters cast values read from mCimInstance to fixed Java types, which is why the WS-Man path
 * retypes string values first. Each invoking method targets the stored instance's object path and
 * turns any failure into a WBEMException with CIM_ERR_FAILED.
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

/** A generated class that wraps a CIM_StorageConfigurationService instance. */
public class StorageConfigurationService extends CIMBase implements CIM_StorageConfigurationService {
	/**
	 * Constant handed back unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.11.0";
	/**
	 * Key property names, in the same order typeConversion uses to build the object path's keys.
	 * getKeyPropertyNames returns this very array, so a caller that writes into it changes it for
	 * every instance of the class.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	/**
	 * Property name constants shared by the getters, setters and typeConversion, so reads, writes
	 * and conversion use one spelling. The first four repeat the key names in mKeys.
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

/** A constructor that creates the object, tied to the supplied WBEMClient and CIMInstance. */
	public StorageConfigurationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The instance reaches the base class here, and is then stored again below, either
		// converted or as given.
		super(pWBEMClient, pCIMInstance);
		// WS-Man is detected only by this substring in the client's toString text. A client whose
		// string form lacks it has its instance stored without any retyping, so its values must
		// already carry the types the getters cast to.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

/** @return the version of the class. */
	public String getClassVersion() {
		return mClassVersion;
	}
	
/** @return the list of the key property names. */	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
/** Sets SystemCreationClassName. */
	public void setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException {
		// Null is rejected before anything is written, so no setter ever stores a null value.
		// Every setter below follows the same check-then-write pattern.
		if(pSystemCreationClassName == null)
			throw new IllegalArgumentException();		
		// Each setter pairs its name constant with the CIM type that matches its Java parameter,
		// such as STRING_T for String or UINT16_T for UnsignedInteger16. Changing a parameter type
		// means changing this type constant as well.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
/** @return SystemCreationClassName. */
	public String getSystemCreationClassName() {
		// A plain cast with no conversion. A missing property or a null value gives null, and a
		// value stored under another Java type makes the cast throw ClassCastException.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
/** Sets SystemName. */
	public void setSystemName(final String pSystemName) throws IllegalArgumentException {
		if(pSystemName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
/** @return SystemName. */
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
/** Sets CreationClassName. */
	public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException {
		if(pCreationClassName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
/** @return CreationClassName. */
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
/** Sets Name. */
	public void setName(final String pName) throws IllegalArgumentException {
		if(pName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
/** @return Name. */
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
/** Sets PrimaryOwnerName. */
	public void setPrimaryOwnerName(final String pPrimaryOwnerName) throws IllegalArgumentException {
		if(pPrimaryOwnerName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
/** @return PrimaryOwnerName. */
	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	
/** Sets PrimaryOwnerContact. */
	public void setPrimaryOwnerContact(final String pPrimaryOwnerContact) throws IllegalArgumentException {
		if(pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
/** @return PrimaryOwnerContact. */
	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	
/** Sets StartMode. */
	public void setStartMode(final String pStartMode) throws IllegalArgumentException {
		if(pStartMode == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
/** @return StartMode. */
	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	
/** Sets Started. */
	public void setStarted(final Boolean pStarted) throws IllegalArgumentException {
		if(pStarted == null)
			throw new IllegalArgumentException();		
		// BOOLEAN_T pairs with the Boolean parameter. After WS-Man conversion, Started holds a
		// Boolean as well.
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	
/** @return Started. */
	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}
	
/** Sets EnabledState. */
	public void setEnabledState(final UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if(pEnabledState == null)
			throw new IllegalArgumentException();		
		// EnabledState is one of the UINT16 properties that typeConversion retypes from strings.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
/** @return EnabledState. */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
/** Sets OtherEnabledState. */
	public void setOtherEnabledState(final String pOtherEnabledState) throws IllegalArgumentException {
		if(pOtherEnabledState == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
/** @return OtherEnabledState. */
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
/** Sets RequestedState. */
	public void setRequestedState(final UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if(pRequestedState == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
/** @return RequestedState. */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
/** Sets EnabledDefault. */
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if(pEnabledDefault == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
/** @return EnabledDefault. */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
/** Sets TimeOfLastStateChange. */
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if(pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();		
		// DATETIME_T accepts any CIMDateTime, absolute or interval. However, typeConversion only
		// ever produces CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
/** @return TimeOfLastStateChange. */
	public CIMDateTime getTimeOfLastStateChange() {
		// On the WS-Man path this value comes from getCIMDateTimeAbsoluteValue, so it is either an
		// absolute datetime or null.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
/** Sets InstallDate. */
	public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException {
		if(pInstallDate == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
/** @return InstallDate. */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
/** Sets OperationalStatus. */
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if(pOperationalStatus == null)
			throw new IllegalArgumentException();		
		// Only a null array is rejected; an empty array is written as given.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
/** @return OperationalStatus. */
	public UnsignedInteger16[] getOperationalStatus() {
		// On the WS-Man path a single string value has already been wrapped into a one-element
		// array by getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
/** Sets StatusDescriptions. */
	public void setStatusDescriptions(final String[] pStatusDescriptions) throws IllegalArgumentException {
		if(pStatusDescriptions == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
/** @return StatusDescriptions. */
	public String[] getStatusDescriptions() {
		// StatusDescriptions is the one string property that typeConversion rebuilds explicitly,
		// as a STRING_ARRAY_T value read through getStringArrValue.
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
/** Sets Status. */
	public void setStatus(final String pStatus) throws IllegalArgumentException {
		if(pStatus == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
/** @return Status. */
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
/** Sets HealthState. */
	public void setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if(pHealthState == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
/** @return HealthState. */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
/** Sets InstanceID. */
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
/** @return InstanceID. */
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
/** Sets Caption. */
	public void setCaption(final String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
/** @return Caption. */
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
/** Sets Description. */
	public void setDescription(final String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
/** @return Description. */
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
/** Sets ElementName. */
	public void setElementName(final String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
/** @return ElementName. */
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
/** Initialization hook; does nothing. */
	public void initialize(final ProviderHandle pHandle) throws WBEMException {
	}

/** Rebuilds the instance with typed property values, since WS-Man clients deliver them as strings. */
	private void typeConversion(CIMInstance pInstance) {
		// Only these eight non-string properties and StatusDescriptions are retyped; the getters
		// cast every other property straight to String. A property that is missing or fails to
		// convert is rebuilt with a null value, and its getter then returns null.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<Boolean>(CPN_STARTED, 
					CIMDataType.BOOLEAN_T, 
					getBooleanValue(pInstance, CPN_STARTED)),
				
	        	new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, 
	        		CIMDataType.UINT16_T, 
	        		getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),

				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, 
					CIMDataType.UINT16_T, 
					getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, 
					CIMDataType.UINT16_T, 
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, 
					CIMDataType.DATETIME_T, 
					getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, 
					CIMDataType.DATETIME_T, 
					getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, 
					CIMDataType.UINT16_ARRAY_T, 
					getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, 
					CIMDataType.UINT16_T, 
					getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		// Derives a new instance that carries these typed properties in place of the string-valued
		// ones. pInstance itself is only read, and its object path is reused below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The four key properties are read back as strings, in mKeys order. A missing key still
		// appears here, with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				
				new CIMProperty<String>(CPN_SYSTEMNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				
				new CIMProperty<String>(CPN_NAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_NAME))
		};
		
		// The original path supplies every part of the new path except its key properties.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied as they are.
		// Only the keys are replaced with keyProps, so the path's keys mirror the instance's own
		// key property values.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
				op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The second derive attaches the rebuilt path to the retyped instance. This is the only
		// point on the WS-Man path where an instance is stored, so everything read later comes
		// from the converted copy.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Reads a property as a String. An absent property gives null, and a non-string value makes
	 * the cast throw; the error is printed and null is returned.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// Errors are printed rather than rethrown, so a bad value never makes the
				// constructor fail; it only leaves that property null.
				th.printStackTrace();
			}
		}
		
		return propertyValue;	
	}

	/**
	 * A value that is already a Boolean passes through unchanged. Otherwise it is treated as a
	 * string, and a value of any other type fails the cast, is printed and yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// Boolean(String) is true only for "true" in any letter case; every other
					// string gives false. So "TRUE" becomes true, "1" becomes false, and a property
					// present with a null value becomes null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;	
	}

	/**
	 * A value that is already an UnsignedInteger16 passes through unchanged. Otherwise the string
	 * is parsed by UnsignedInteger16, which accepts only 0 to 65535.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// For example, "7" yields 7, while "70000" or "abc" throws. The exception is
					// printed and the result stays null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;	
	}

	/**
	 * A value that is already a CIMDateTimeAbsolute passes through. A string is parsed as a CIM
	 * absolute datetime, and one that doesn't parse is printed and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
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
	 * Accepts three shapes: an UnsignedInteger16 array as it is, a string array converted element
	 * by element, or a single string wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else {
				try {
					if(property.getValue() instanceof String[]) {
						// A string array is converted element by element; one bad element makes the
						// result null: ["2", "x", "3"] yields null.
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// The result array is assigned before its elements are filled. That is
							// why the catch below must reset it.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// A single string becomes a one-element array, so "2" yields [2]. A null or
						// unparsable value yields null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Without this reset, a failure partway through the loop would return a
					// half-filled array with trailing nulls instead of null.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;	
	}

/**
 * Runs the CIM method of the same name against this service's path and returns the method's return
 * value cast to UnsignedInteger32.
 */
public UnsignedInteger32 createOrModifyStoragePool(
final String pElementName,
final CIMObjectPath pJob,
final CIMObjectPath pGoal,
final UnsignedInteger64 pSize,
final String[] pInPools,
final String[] pInExtents,
final CIMObjectPath pPool) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	// The target is always the stored instance's object path, so on the WS-Man path this is the
   	// rebuilt path from typeConversion.
   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"CreateOrModifyStoragePool", inParams, outParams);

   	// If the server returns anything other than an UnsignedInteger32, the cast throws
   	// ClassCastException, and the catch below reports it like any other failure.
   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
// Every Throwable, including a WBEMException raised by invokeMethod itself, becomes a new
// WBEMException that carries only CIM_ERR_FAILED. Callers therefore see one error code whatever
// went wrong.
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call, cast and error mapping as createOrModifyStoragePool, for
 * CreateOrModifyElementFromStoragePool.
 */
public UnsignedInteger32 createOrModifyElementFromStoragePool(
final String pElementName,
final UnsignedInteger16 pElementType,
final CIMObjectPath pJob,
final CIMObjectPath pGoal,
final UnsignedInteger64 pSize,
final CIMObjectPath pInPool,
final CIMObjectPath pTheElement) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"CreateOrModifyElementFromStoragePool", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call pattern for DeleteStoragePool; the return code is cast to UnsignedInteger32.
 */
public UnsignedInteger32 deleteStoragePool(
final CIMObjectPath pJob,
final CIMObjectPath pPool) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"DeleteStoragePool", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call pattern for ReturnToStoragePool, with failures mapped to CIM_ERR_FAILED.
 */
public UnsignedInteger32 returnToStoragePool(
final CIMObjectPath pJob,
final CIMObjectPath pTheElement) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"ReturnToStoragePool", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call pattern for CreateReplica against this service's object path.
 */
public UnsignedInteger32 createReplica(
final String pElementName,
final CIMObjectPath pJob,
final CIMObjectPath pSourceElement,
final CIMObjectPath pTargetElement,
final CIMObjectPath pTargetSettingGoal,
final CIMObjectPath pTargetPool,
final UnsignedInteger16 pCopyType) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"CreateReplica", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call pattern for ModifySynchronization; a non-UnsignedInteger32 result is reported as
 * CIM_ERR_FAILED.
 */
public UnsignedInteger32 modifySynchronization(
final UnsignedInteger16 pOperation,
final CIMObjectPath pJob,
final CIMObjectPath pSynchronization) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"ModifySynchronization", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call pattern for AttachReplica.
 */
public UnsignedInteger32 attachReplica(
final CIMObjectPath pJob,
final CIMObjectPath pSourceElement,
final CIMObjectPath pTargetElement,
final UnsignedInteger16 pCopyType) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"AttachReplica", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
/**
 * Same call pattern for CreateOrModifyElementFromElements.
 */
public UnsignedInteger32 createOrModifyElementFromElements(
final String pElementName,
final UnsignedInteger16 pElementType,
final CIMObjectPath pJob,
final CIMObjectPath pGoal,
final UnsignedInteger64 pSize,
final CIMObjectPath[] pInElements,
final CIMObjectPath pTheElement) throws WBEMException {
try {
CIMArgument<?>[] inParams = null;
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"CreateOrModifyElementFromElements", inParams, outParams);

   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}


/** Invokes the StartService method */
	public UnsignedInteger32 startService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; 
			CIMArgument<?>[] outParams = null; 
			Object obj = null; 
			
           	// StartService is invoked with no input arguments, and its return value is cast to
           	// UnsignedInteger32.
           	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
           	return (UnsignedInteger32)obj;
            
		} catch (Throwable t) {
			// Any failure, including a ClassCastException from the cast above, is reported only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

/** Invokes the StopService method */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; 
			CIMArgument<?>[] outParams = null; 
			Object obj = null; 
			
           	// StopService follows the same no-argument call as startService.
           	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
           	return (UnsignedInteger32)obj;
            
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

/**
 * This is the only invoking method here that builds input arguments; the result is still a return
 * code cast to UnsignedInteger32.
 */
public UnsignedInteger32 requestStateChange(
final UnsignedInteger16 pRequestedState,
final CIMObjectPath pJob,
final CIMDateTime pTimeoutPeriod) throws WBEMException {
try {
// Arguments are passed under their CIM parameter names with UINT16 and DATETIME types. A null
// pRequestedState or pTimeoutPeriod is still sent, as an argument whose value is null.
CIMArgument<?>[] inParams = {
    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
};
CIMArgument<?>[] outParams = null;
Object obj = null;

   	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
	"RequestStateChange", inParams, outParams);

   	// A returned object that is not an UnsignedInteger32 fails here and ends up as CIM_ERR_FAILED
   	// in the catch.
   	return (UnsignedInteger32)obj;

} catch(Throwable t) {
// As in the other invoking methods, the caught Throwable is replaced by a WBEMException holding
// only the CIM_ERR_FAILED code.
throw new WBEMException(WBEMException.CIM_ERR_FAILED);
}
}
}
