/*
 * Wraps one CIM instance of a DSCP marker service and exposes its properties through typed getters
 * and setters, plus three method invocations on the managed object. The constructor decides how
 * the instance is stored. For a client whose string form contains "WSManClient", typeConversion
 * first parses string values into their CIM types and rebuilds the object path from the four key
 * properties. Any other client's instance is stored as given. Setters reject null and pass each
 * value with its CIM data type to setPropertyValue, while getters read the stored instance and
 * cast. startService, stopService and requestStateChange call the client field inherited from
 * CIMBase against the stored instance's object path.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DSCPMarkerService extends CIMBase implements CIM_DSCPMarkerService{
	private static final String mClassVersion = "2.7.0";
	/**
	 * Property names used as keys into the CIM instance. The same constant serves the setter, the
	 * getter and typeConversion for a property, so changing one string changes all three sides at
	 * once.
	 */
	private static final String CPN_DSCPVALUE = "DSCPValue";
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
	 * The four key properties, in the same order typeConversion uses to rebuild them into the
	 * object path. getKeyPropertyNames returns this array itself rather than a copy.
	 */
	private static final String mKeys[] = {
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME,
		CPN_CREATIONCLASSNAME,
		CPN_NAME
	};
	
	/**
	 * super runs first with the raw instance. One of the two branches below then replaces the
	 * stored instance, so the value kept afterwards is either the converted instance or the one
	 * passed in.
	 */
	public DSCPMarkerService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text. On the non-WSMan path the values
		// are not checked, so they must already be the Java types the getters cast to.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion(){
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Every setter follows this pattern: null is refused with an IllegalArgumentException, and a
	 * value is never cleared through these methods.
	 */
	public void setDSCPValue(UnsignedInteger8 pDSCPValue) throws IllegalArgumentException
	{
		if (pDSCPValue == null)
		{
			throw new IllegalArgumentException();
		}
		// The CIM data type passed here must match the cast in the paired getter. UINT8_T pairs
		// with the UnsignedInteger8 cast in getDSCPValue.
		setPropertyValue(CPN_DSCPVALUE, CIMDataType.UINT8_T, pDSCPValue);
	}
	
	public UnsignedInteger8 getDSCPValue()
	{
		// The cast assumes the property holds an UnsignedInteger8, as both the setter and
		// typeConversion store. A value of another Java type throws ClassCastException here.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DSCPVALUE);
	}
	
	public void setEnabled(Boolean pEnabled) throws IllegalArgumentException
	{
		if (pEnabled == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLED, CIMDataType.BOOLEAN_T, pEnabled);
	}
	
	public Boolean getEnabled()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ENABLED);
	}
	
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}
	
	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}
	
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}
	
	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}
	
	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if (pStartMode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}
	
	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}
	
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if (pStarted == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}
	
	public Boolean getStarted()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}
	
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	/**
	 * DATETIME_T accepts any CIMDateTime, while typeConversion only produces CIMDateTimeAbsolute.
	 * Both pass the cast in getTimeOfLastStateChange.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	 * Only a null array is refused. An empty array or one with null elements is passed on
	 * unchanged.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}	
	
	/**
	 * Has an empty body, so calling it has no effect on this object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {}

	/**
	 * Runs only from the constructor's WSMan branch. It first swaps converted values into a
	 * derived copy of the instance, then attaches an object path whose keys are rebuilt as
	 * strings. Finally it stores that result as the current instance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only the ten non-string properties and StatusDescriptions are converted here. Each holds
		// null when the source property is missing or its value cannot be read as the target type.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<UnsignedInteger8>(CPN_DSCPVALUE,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_DSCPVALUE)),
			new CIMProperty<Boolean>(CPN_ENABLED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ENABLED)),
			new CIMProperty<Boolean>(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_STARTED)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Derives a new instance from pInstance carrying the converted property values. pInstance
		// is used again below to read the keys and the object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are rebuilt as typed String properties. A key whose value is not a String fails its
		// cast inside getStringValue and becomes null in the new path.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_NAME))				
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path, and only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(), 
				op.getHost(), 
				op.getPort(), 
				op.getNamespace(), 
				op.getObjectName(), 
				keyProps, 
				op.getXmlSchemaName());
		
		// The path is attached to the converted copy, not to pInstance, so the stored instance has
		// both the parsed values and the rebuilt keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as is when it is already an UnsignedInteger8, and otherwise parses it as a
	 * String. For example, "7" gives 7. "300" lies outside 0 to 255 and "abc" is not numeric, so
	 * both end in the catch and give null. So does a value of any other type, which fails the
	 * String cast.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger8 propertyValue = null;
		// A property missing from the instance returns null at once, with no stack trace.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger8){
				propertyValue = (UnsignedInteger8)property.getValue(); 
			}else{
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					// The failure is printed and swallowed, and propertyValue keeps its initial
					// null.
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}

	/**
	 * Parsing goes through Boolean(String), which never fails: only "true" in any letter case
	 * gives true, and "yes" or "1" give false. A null value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue(); 
			}else{
				try {
					String strValue = (String)property.getValue();
					// The explicit null check keeps a null string from becoming false, so a
					// missing value stays null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}

	/**
	 * Performs no parsing, only a cast. A non-String value throws ClassCastException, which is
	 * printed and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		} 
		return propertyValue;
	}

	/**
	 * Works the same way as the UnsignedInteger8 reader, but with the 0 to 65535 range. "3" gives
	 * 3, while "70000" ends in the catch and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue(); 
			}else{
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
	 * A string that the CIMDateTimeAbsolute constructor cannot parse as a CIM datetime ends in the
	 * catch and yields null. A CIMDateTimeInterval value is not an instance of the target type, so
	 * it falls to the String cast, fails, and also yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue(); 
			}else{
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

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An array already typed as UnsignedInteger16[] is returned as is, without element
			// checks.
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue(); 
			}else{
				try {
					// A String[] is parsed element by element into a new array of the same length.
					// An empty String[] gives an empty array rather than null.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							// A bad element makes the result null. For example, {"2","x","5"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx =0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// A lone string is wrapped as a one-element array: "2" gives [2]. If it
						// cannot be parsed the result is null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The array is allocated before parsing starts. Without this reset, a failure
					// partway through would return a partly filled array with trailing nulls
					// instead of null.
					propertyValue = null;
				}
			}
		} 
		return propertyValue;
	}
	
	/**
	 * Invokes StartService on the stored instance's object path with no input arguments. The
	 * returned object is cast to UnsignedInteger32. Any Throwable, including a ClassCastException
	 * from that cast, is replaced by a WBEMException with CIM_ERR_FAILED, and the original
	 * exception is not attached.
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try{
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] =null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams,outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

	/**
	 * Mirrors startService with the method name StopService. It has the same cast and the same
	 * mapping of every failure to CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try{
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] =null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams,outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	
    }

	/**
	 * Sends two named input arguments, RequestedState as UINT16 and TimeoutPeriod as DATETIME.
	 * Their values are taken directly from the parameters, without a null check.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try{
			CIMArgument<?> inParams[] = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> outParams[] =null;
			Object obj = null;
			// The call targets the object path held by the stored instance. On the WSMan path,
			// that is the path rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
			// The result is returned only if it is an UnsignedInteger32. Otherwise the cast fails,
			// and the catch below reports CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

}
