/*
 * Wraps one CIM instance of the J2eeMessageDrivenBean class so callers can read and write its
 * properties as typed Java values and invoke its StartService, StopService and RequestStateChange
 * methods through a WBEMClient. The constructor chooses how the instance is stored. Instances from
 * a client whose toString contains "WSManClient" first pass through typeConversion, which rebuilds
 * the non-string properties and the object path keys from their received values. Other instances
 * go to the inherited setCIMInstance unchanged. The getters and setters then work against the
 * inherited mCimInstance, and the three invoke methods send its object path to the inherited
 * mWBEMClient.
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
 * Each property follows one pattern. The setter rejects null with IllegalArgumentException and
 * passes the property name, CIM data type and value to the inherited setPropertyValue. The getter
 * casts the stored value to the Java type matching that data type. The getters do no conversion of
 * their own, so they depend on the constructor having stored values of those types.
 */
public class J2eeMessageDrivenBean extends CIMBase
		implements CIM_J2eeMessageDrivenBean
{
	/**
	 * Returned unchanged by getClassVersion; nothing in this class compares it with anything.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * The four key property names, in the same order typeConversion uses to build the object path
	 * keys. getKeyPropertyNames returns this same array, so a caller that writes into it changes
	 * it for every instance.
	 */
	private static final String[] mKeys = new String[]{"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};
	/**
	 * Property-name constants shared by the setters, getters and typeConversion. Each must match
	 * the CIM property name exactly, because the instance looks properties up by name.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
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
	 * pWBEMClient is dereferenced by the toString call right after the super call, so it must not
	 * be null.
	 */
	public J2eeMessageDrivenBean(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		//If the object was obtained through a WSMan client, convert the string-typed properties
		//of the CIMInstance into their CIM Java types (Boolean, UnsignedInteger16, etc.).
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
		
	}

	public String 	getClassVersion() {return mClassVersion;}
	public String[] getKeyPropertyNames() { return mKeys; }

	/*
	 * methods for property: Name
	 */
	public void setName (String pName) throws IllegalArgumentException
	{
		// Null is rejected rather than stored, so through this class a property can be given a
		// value but never cleared back to null.
		if (pName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		// A stored value that is not a String makes this cast throw ClassCastException; the same
		// holds for every getter below and its own type.
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}

	/*
	 * methods for property: SystemCreationClassName
	 */
	public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	/*
	 * methods for property: SystemName
	 */
	public void setSystemName (String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	/*
	 * methods for property: CreationClassName
	 */
	public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	/*
	 * methods for property: PrimaryOwnerName
	 */
	public void setPrimaryOwnerName (String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
	}

	/*
	 * methods for property: PrimaryOwnerContact
	 */
	public void setPrimaryOwnerContact (String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
	}

	/*
	 * methods for property: StartMode
	 */
	public void setStartMode (String pStartMode) throws IllegalArgumentException
	{
		if (pStartMode == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_STARTMODE));
	}

	/*
	 * methods for property: Started
	 */
	public void setStarted (Boolean pStarted) throws IllegalArgumentException
	{
		// Only the Boolean object is checked; TRUE and FALSE both pass, only null is refused.
		if (pStarted == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * For a WSMan instance this value came from getBooleanValue, so it can be null when the
	 * received text could not be read.
	 */
	public Boolean getStarted()
	{
		return ((Boolean) mCimInstance.getPropertyValue(CPN_STARTED));
	}

	/*
	 * methods for property: EnabledState
	 */
	public void setEnabledState (UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();

		// The UnsignedInteger16 type itself limits the value to 0 through 65535, so no range check
		// is done here.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		// For a WSMan instance this is null when the received text could not be parsed as an
		// unsigned 16-bit number.
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	/*
	 * methods for property: OtherEnabledState
	 */
	public void setOtherEnabledState (String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	/*
	 * methods for property: RequestedState
	 */
	public void setRequestedState (UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	/*
	 * methods for property: EnabledDefault
	 */
	public void setEnabledDefault (UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	/*
	 * methods for property: TimeOfLastStateChange
	 */
	public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();

		// Any CIMDateTime is accepted here, absolute or interval, while typeConversion only ever
		// produces CIMDateTimeAbsolute values for WSMan instances.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		// For a WSMan instance the value is a CIMDateTimeAbsolute or null.
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	/*
	 * methods for property: InstallDate
	 */
	public void setInstallDate (CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	/*
	 * methods for property: OperationalStatus
	 */
	public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		// An empty array is accepted; only a null array is rejected.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// For a WSMan instance a single received string was turned into a one-element array by
		// getUnsignedInteger16ArrValue, so this can hold one element even when the source sent one
		// value.
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	/*
	 * methods for property: StatusDescriptions
	 */
	public void setStatusDescriptions (String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		// An empty array is accepted; only a null array is rejected.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	/*
	 * methods for property: Status
	 */
	public void setStatus (String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
	}

	/*
	 * methods for property: HealthState
	 */
	public void setHealthState (UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	/*
	 * methods for property: InstanceID
	 */
	public void setInstanceID (String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/*
	 * methods for property: Caption
	 */
	public void setCaption (String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/*
	 * methods for property: Description
	 */
	public void setDescription (String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/*
	 * methods for property: ElementName
	 */
	public void setElementName (String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Does nothing, so calling it any number of times or in any order has no effect and never
	 * throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	    // nothing is required
	}
	/**
	 * Method typeConversion
	 * @param pInstance - Object of type CIMInstance
	 * @return void
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Only these eight non-string properties and StatusDescriptions are converted. Any property
		// not listed keeps the value and type it arrived with.
		CIMProperty<?>[] propList = new CIMProperty<?>[9];
		// Each helper reads from the original pInstance and returns null when the property is
		// absent or its value cannot be converted. A converted property can therefore carry a null
		// value under its declared type.
		propList[0] = new CIMProperty("Started", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		propList[1] = new CIMProperty("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[2] = new CIMProperty("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[3] = new CIMProperty("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
		
		propList[4] = new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[5] = new CIMProperty("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
		
		propList[6] = new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[7] = new CIMProperty("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[8] = new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
		// CIMInstance is immutable, so deriveInstance returns a new instance and pInstance itself
		// is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are read through getStringValue, so a key whose value is not a String becomes a
		// null key after its stack trace is printed. They are built in the same order as mKeys.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[4];
		keyProps[0] = new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
		keyProps[1] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[2] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[3] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path except its keys is copied over, so scheme, host, port,
		// namespace, class name and schema name stay as received.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The rebuilt path is applied to the already converted instance, so the stored instance
		// carries both the converted property values and the new keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Method to return String property value
	 * @param pInstance - Object of type CIMInstance
	 * @param pPropName - Property Name
	 * @return String
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		// Stays null when the property is absent, so callers cannot tell a missing property from a
		// failed cast.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try	{
				// A non-String value makes this cast throw; the stack trace is printed and null is
				// returned.
				propertyValue = (String) property.getValue();	
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Method to return Boolean property value
	 * @param pInstance - Object of type CIMInstance
	 * @param pPropName - Property Name
	 * @return Boolean
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value that is already Boolean is used as is; only other values go through the
			// string path.
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String makes this cast throw; the error
					// is printed and null is returned.
					String strValue = (String) property.getValue();
					// Any text other than "true", in any case, gives false, and a null value gives
					// null. For example, "TRUE" gives true and "yes" gives false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Method to return UnsignedInteger16 property value
	 * @param pInstance - Object of type CIMInstance
	 * @param pPropName - Property Name
	 * @return UnsignedInteger16
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value that is already UnsignedInteger16 is used as is, so instances that were
			// typed on arrival pass through untouched.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// For example, the text "2" becomes UnsignedInteger16 2. Non-numeric text, or
					// text outside 0 through 65535, makes the constructor throw; the error is
					// printed and the method returns null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Method to return CIMDateTimeAbsolute property value
	 * @param pInstance - Object of type CIMInstance
	 * @param pPropName - Property Name
	 * @return CIMDateTimeAbsolute
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// An absolute datetime value is kept as is; an interval value is not an instance of
			// CIMDateTimeAbsolute and falls to the string path, where its cast fails and null is
			// returned.
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text must be in the CIM datetime form the CIMDateTimeAbsolute
					// constructor accepts; anything it rejects is printed and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	
	/**
	 * Method to return UnsignedInteger16 array property value
	 * @param pInstance - Object of type CIMInstance
	 * @param pPropName - Property Name
	 * @return UnsignedInteger16[]
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Three shapes are handled. An UnsignedInteger16 array is used as is, a String array
			// is parsed element by element, and any other value is treated as one string. For
			// example, {"2", "6"} becomes [2, 6] and a plain "2" becomes [2].
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null) {
							// If one element fails to parse, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						// A value that is neither array type nor a String makes this cast throw,
						// and the catch below returns null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th) {
					th.printStackTrace();
					// Resetting here discards an array that was filled only up to the element that
					// failed, so the caller never receives a partial result.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	

	/************************************Method Implementations******************************************/	
	/*
	 * Invokes the StartService method on this instance and returns its result.
	 * Any failure is reported as a WBEMException.
	 */
	public UnsignedInteger32 	startService() throws WBEMException {
		
		try {
			// No input arguments are sent and no output arguments are requested; only the method's
			// return value comes back.
			CIMArgument<?>[] inParams = null;
	    	CIMArgument<?>[] outParams = null;
	    	Object obj = null;
	    	
	    	// The call targets this instance's current object path, which for WSMan instances is
	    	// the path rebuilt in typeConversion.
	    	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	    	// If the server returns a value of another type, this cast throws ClassCastException,
	    	// and the catch below turns it into CIM_ERR_FAILED like any other failure.
	    	return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// The original Throwable is not attached, so its type and message do not reach the
			// caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	/*
	 * Invokes the StopService method on this instance and returns its result.
	 * Any failure is reported as a WBEMException.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// Same call as startService, differing only in the method name, with the same cast and
			// failure handling.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// As in startService, the cause of the failure is not carried in the thrown exception.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	/* 
	 * Invokes the RequestStateChange method on this instance and returns its result.
	 * RequestedState and TimeoutPeriod are passed to the method.
	 * Any failure is reported as a WBEMException.
	 */
	public UnsignedInteger32 	requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		
		
		try
		{
			// Both arguments are always sent, even when null; a null pTimeoutPeriod goes out as a
			// null DATETIME_T value rather than being left out.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
	    	CIMArgument<?>[] outParams = null;
	    	Object obj = null;
	    	
	    	// pJob is an OUT parameter and is not placed into inParams.
	    	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	    	// Only the return value is read; no output arguments are requested, so nothing from
	    	// the call is written back into pJob.
	    	return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// Any failure, including a bad argument or an unexpected return type, reaches the
			// caller only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
}
