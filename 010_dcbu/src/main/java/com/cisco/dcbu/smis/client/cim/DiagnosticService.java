/*
 * Wraps one CIM diagnostic-service instance as a typed client object. Getters read property values
 * straight from the held instance. Setters reject null and then store each value with an explicit
 * CIM type. Four methods call server-side methods through the WBEM client, using the instance's
 * object path. When the client's toString contains WSManClient, the constructor first rebuilds the
 * instance so that string-valued properties and keys become typed values, because the getters cast
 * without converting. The held instance and the client come from the base class and are shared by
 * every method here.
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
 * Implements the CIM_DiagnosticService interface over the base class fields mCimInstance and
 * mWBEMClient, which every getter and invoke method below reads.
 */
public class DiagnosticService
extends CIMBase
		implements CIM_DiagnosticService
		{
	
	/**
	 * Version string handed out unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.9.0";
	/**
	 * Names of the four key properties, in the same order that typeConversion uses to build the
	 * key bindings of the rebuilt object path.
	 */
	private static final String[] mKeys = new String[] {"SystemCreationClassName","SystemName","CreationClassName","Name"};
	
	// Constants used to access the CIMPropertyNames.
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

	public DiagnosticService(
		WBEMClient pWBEMClient,
		CIMInstance pCIMInstance)
	{
			// The base class receives the raw instance first. The branch below then replaces it,
			// either with the rebuilt instance or by setting the same instance again.
			super(pWBEMClient, pCIMInstance);
			// The client kind is detected only by its toString text. A client whose string
			// contains WSManClient gets its string values converted, while any other client keeps
			// the instance exactly as received. A null client throws NullPointerException here.
			if(pWBEMClient.toString().contains("WSManClient"))
				typeConversion(pCIMInstance);
			else 
				setCIMInstance(pCIMInstance);
	}

	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		// Every setter follows this pattern: a null argument is rejected before the instance is
		// touched, so no property can be cleared through these setters. The non-null value is then
		// passed to setPropertyValue with the CIM type that matches the getter's cast.
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue("SystemCreationClassName",CIMDataType.STRING_T,pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		// Every getter reads the held instance directly and casts. getPropertyValue gives null for
		// an absent property, and a value of another Java type, such as a string left unconverted,
		// throws ClassCastException at the cast.
		return (String)mCimInstance.getPropertyValue("SystemCreationClassName");
	}

	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue("SystemName",CIMDataType.STRING_T,pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue("SystemName");
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue("CreationClassName",CIMDataType.STRING_T,pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue("CreationClassName");
	}

	@Override
	public void setName(String pName)
			throws IllegalArgumentException {
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue("Name",CIMDataType.STRING_T,pName);
	}

	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue("Name");
	}

	@Override
	public void setPrimaryOwnerName(String pPrimaryOwnerName)
			throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) throw new IllegalArgumentException();
		setPropertyValue("PrimaryOwnerName",CIMDataType.STRING_T,pPrimaryOwnerName);
	}

	@Override
	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue("PrimaryOwnerName");
	}

	@Override
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
			throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) throw new IllegalArgumentException();
		setPropertyValue("PrimaryOwnerContact",CIMDataType.STRING_T,pPrimaryOwnerContact);
	}

	@Override
	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue("PrimaryOwnerContact");
	}

	@Override
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null) throw new IllegalArgumentException();
		setPropertyValue("StartMode",CIMDataType.STRING_T,pStartMode);
	}

	@Override
	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue("StartMode");
	}

	@Override
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) throw new IllegalArgumentException();
		setPropertyValue("Started",CIMDataType.BOOLEAN_T,pStarted);
	}

	@Override
	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue("Started");
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue("EnabledState",CIMDataType.UINT16_T,pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		// For a WSManClient the value was already turned from text into UnsignedInteger16 by
		// typeConversion; for other clients the server's typed value is returned as stored.
		return (UnsignedInteger16)mCimInstance.getPropertyValue("EnabledState");
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue("OtherEnabledState",CIMDataType.STRING_T,pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue("OtherEnabledState");
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue("RequestedState",CIMDataType.UINT16_T,pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue("RequestedState");
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue("EnabledDefault",CIMDataType.UINT16_T,pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue("EnabledDefault");
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		setPropertyValue("TimeOfLastStateChange",CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// Converted instances hold a CIMDateTimeAbsolute here, which is a CIMDateTime, so the cast
		// succeeds for both client kinds.
		return (CIMDateTime)mCimInstance.getPropertyValue("TimeOfLastStateChange");
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue("InstallDate",CIMDataType.DATETIME_T,pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue("InstallDate");
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		// UINT16_ARRAY_T matches the type that typeConversion gives this property, so values that
		// are set and values that are converted have the same shape.
		setPropertyValue("OperationalStatus",CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// The array is returned as the instance holds it; after conversion a single string such as
		// "2" has become a one-element array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue("OperationalStatus");
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue("StatusDescriptions",CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		// StatusDescriptions is rebuilt through getStringArrValue from the base class during
		// conversion, unlike the other string properties.
		return (String[])mCimInstance.getPropertyValue("StatusDescriptions");
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue("Status",CIMDataType.STRING_T,pStatus);
	}

	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue("Status");
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue("HealthState",CIMDataType.UINT16_T,pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue("HealthState");
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue("InstanceID",CIMDataType.STRING_T,pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue("InstanceID");
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue("Caption",CIMDataType.STRING_T,pCaption);
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue("Caption");
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue("Description",CIMDataType.STRING_T,pDescription);
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue("Description");
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue("ElementName",CIMDataType.STRING_T,pElementName);
	}

	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue("ElementName");
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * converting values that arrive as strings.
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only these eight non-string properties and StatusDescriptions are converted. Other string
		// properties pass through as they are. A property that is absent or fails to convert
		// becomes a property with a null value here.
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))};
			
		// The derived copy takes the converted values for the nine listed properties and keeps the
		// rest of the received properties, so string properties such as Caption still come
		// through.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
			
		// Key values are read only as strings, with no conversion. A key that is absent or not a
		// String becomes a key binding with a null value.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_NAME))};
					
		// Scheme, host, port, namespace, class name and schema name are copied from the received
		// path, so the rebuilt path differs only in its key bindings.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());
			
		// The path is replaced on the instance that already carries the converted properties, so
		// the stored instance has both. The order matters because each deriveInstance returns a
		// new instance and leaves its source unchanged.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * An absent property gives null. A non-String value fails the cast, its stack trace is printed
	 * and null is returned, so no exception reaches typeConversion.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A string value is parsed by Boolean(String), which yields true only for "true" in any
			// letter case. For example, "TRUE" gives true, while "yes" or "1" give false. A null
			// value gives null, and a value of any other type fails the String cast and gives null.
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// An UnsignedInteger16 value is kept as it is; anything else is cast to String and
			// parsed. For example "5" gives 5, while "70000" (above 65535), "-1" or "abc" make the
			// constructor throw, and the result stays null.
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A CIMDateTimeAbsolute value is kept. A string is parsed by the CIMDateTimeAbsolute
			// constructor, which expects the CIM datetime text form; a string it rejects, or a
			// value of another type, leaves the result null.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Three input shapes are handled: a typed array is returned as is, a String array is
			// converted element by element, and any other value is treated as one string wrapped
			// in a one-element array. For example {"2","5"} gives [2, 5] and "2" gives [2].
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
			{
				try
				{
					if (property.getValue() instanceof String[])
					{
						String strValueArr[] = (String[])property.getValue();
						if (strValueArr != null)
						{
							// The converted array keeps the length and order of the strings, so an
							// empty string array gives an empty result.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0;ndx<propertyValue.length;ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Resetting to null discards a partly filled array, so one bad element such as
					// "x" in {"2","x"} makes the whole result null rather than [2, null].
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	@Override
	public UnsignedInteger32 runDiagnostic(CIMObjectPath pManagedElement,
			CIMObjectPath pDiagSetting, CIMObjectPath pJobSetting, CIMObjectPath pJob)
					throws WBEMException
					{
		try {
			// ManagedElement is typed as a reference to its own class, so a null pManagedElement
			// throws NullPointerException here and surfaces as CIM_ERR_FAILED. Null DiagSetting or
			// JobSetting paths are sent as null values typed with the fixed class names shown.
			CIMArgument<?>[] inParams = {
				new CIMArgument<CIMObjectPath>("ManagedElement", new CIMDataType(pManagedElement.getObjectName()), pManagedElement),
				new CIMArgument<CIMObjectPath>("DiagSetting", new CIMDataType(pDiagSetting != null ? pDiagSetting.getObjectName() : "CIM_DiagnosticSetting"), pDiagSetting),
				new CIMArgument<CIMObjectPath>("JobSetting", new CIMDataType(pJobSetting != null ? pJobSetting.getObjectName() : "CIM_JobSettingData"), pJobSetting)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The method is invoked on this instance's object path. Its return value is cast to
			// UnsignedInteger32, and a value of another type fails that cast inside the try.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RunDiagnostic", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every Throwable, including server errors, null arguments and cast failures, becomes
			// a WBEMException with CIM_ERR_FAILED built from the code alone. Callers therefore see
			// one error kind, and the caught exception is not passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 startService()
			throws WBEMException
			{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// StartService takes no input arguments, so null arrays are sent and the server's
			// result code is returned cast to UnsignedInteger32; StopService below works the same
			// way.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 stopService()
			throws WBEMException
			{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
					throws WBEMException
					{
		try {
			// RequestedState and TimeoutPeriod are sent with their declared CIM types; a null
			// TimeoutPeriod is passed as a null value, not omitted.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// As in the other invoke methods, any failure, including a null result that cannot be
			// cast or a client error, becomes CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
