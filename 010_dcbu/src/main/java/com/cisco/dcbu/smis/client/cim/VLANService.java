/*
 * Wraps one CIM instance of a VLAN service and exposes its properties through typed getters and
 * setters, plus three extrinsic method calls (StartService, StopService, RequestStateChange) sent
 * through the WBEM client. The constructor picks one of two paths. If the client's toString text
 * contains "WSManClient", typeConversion rebuilds the instance so that values that may arrive as
 * text become CIM-typed values and a new object path is built. Otherwise the instance is stored
 * unchanged. Getters read mCimInstance and cast, setters reject null and delegate to
 * setPropertyValue, and the method calls use mWBEMClient with the stored instance's object path.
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

public class VLANService extends CIMBase implements CIM_VLANService {

	/**
	 * Fixed class version string, returned as-is by getClassVersion.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * The four key property names; typeConversion puts these same four names, with string values,
	 * into the rebuilt object path.
	 */
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName", "CreationClassName", "Name" };

	/**
	 * Property names shared by the getters, the setters and typeConversion; a name here must match
	 * the CIM property name exactly or reads return nothing useful and writes target another
	 * property.
	 */
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_NAME = "Name";
	private final static String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private final static String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private final static String CPN_STARTMODE = "StartMode";
	private final static String CPN_STARTED = "Started";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Both arguments are handed to the superclass first; on the WSMan path the instance is then
	 * replaced through typeConversion, so the stored instance is the converted one.
	 */
	public VLANService(final WBEMClient pWBEMClient,
			final CIMInstance pCIMInstance) {

		super(pWBEMClient, pCIMInstance);
		// Detection depends only on the client's toString output; any client whose text lacks
		// "WSManClient" keeps the instance exactly as given, with no type conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself on every call, so callers must not modify its
	 * elements.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: null is rejected with an IllegalArgumentException
	 * carrying no message, so no property can be cleared through these methods. A non-null value
	 * is written with the CIM data type that the matching getter casts back to.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {

		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {

		// The cast throws ClassCastException if the stored value is not a String; with
		// typeConversion, key values that could not be read as strings end up null instead.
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

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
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

		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
				pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {

		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
			throws IllegalArgumentException {

		if (pPrimaryOwnerContact == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
				pPrimaryOwnerContact);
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
	 * Written as BOOLEAN_T, matching the Boolean produced by getBooleanValue during conversion.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {

		if (pStarted == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted() {

		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * Unsigned 16-bit state values are written as UINT16_T, matching the type produced by
	 * getUnsignedInteger16Value.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {

		if (pEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
				pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {

		// After conversion this is either the parsed UnsignedInteger16 or null when the text could
		// not be parsed.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {

		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState() {

		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {

		if (pRequestedState == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {

		if (pEnabledDefault == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {

		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime; typeConversion stores the absolute subtype, which this getter's
	 * CIMDateTime cast also accepts.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {

		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
				CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {

		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {

		if (pInstallDate == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
				pInstallDate);
	}

	public CIMDateTime getInstallDate() {

		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The whole array replaces the stored value; an empty array is allowed, since only null is
	 * rejected.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {

		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS,
				CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {

		// After conversion this holds the array built by getUnsignedInteger16ArrValue, or null if
		// any element failed to parse.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {

		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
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

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
				pHealthState);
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

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
				pDescription);
	}

	public String getDescription() {

		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {

		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
				pElementName);
	}

	public String getElementName() {

		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing with the handle and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * Converts values in two stages. First it derives an instance whose listed properties carry
	 * typed values built by the helper methods. Then it derives from that result an instance with
	 * a rebuilt object path. A helper that fails yields null for its property rather than aborting
	 * the conversion.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?> prop[] = {
				new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
		// Only the properties in prop are given converted values. Scalar string properties
		// such as Caption need no conversion.
		CIMInstance tempInst = pInstance.deriveInstance(prop);
		
		// Key values are read from the instance's properties, not from the keys of its existing
		// object path, so the new path's keys mirror the property values.
		CIMProperty<?> tempProp[] = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME,	CIMDataType.STRING_T,
								getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,	CIMDataType.STRING_T,
								getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME,	CIMDataType.STRING_T,
										getStringValue(pInstance, CPN_NAME)) };
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(), op.getObjectName(), tempProp, op.getXmlSchemaName());
		// The path is applied to tempInst, not pInstance, so both the converted properties and the
		// new keys end up in the stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent. It also returns null when the value is not a
	 * String: the ClassCastException is caught and printed.
	 */
	private String getStringValue(CIMInstance pInstance, final String pPropName) {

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
	
	private Boolean getBooleanValue(CIMInstance pInstance, final String pPropName) {

		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Already-typed values pass through. The else branch assumes a String; any other type
			// fails the cast, is caught and printed, and leaves null.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Any string other than "true" in any case becomes false. A missing property or
					// a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Parses text such as "5" into an unsigned 16-bit value. Text outside 0 to 65535, such as
	 * "70000", or text that is not a number makes the constructor throw; the exception is caught
	 * and printed, and the result is null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, final String pPropName) {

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
	 * Text is parsed by the CIMDateTimeAbsolute string constructor; text not in that format fails,
	 * is caught and printed, and leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, final String pPropName) {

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
	 * Accepts three shapes of value: a typed array passes through, a String[] is parsed element by
	 * element, and a single string becomes a one-element array. For example, "7" gives {7}, and an
	 * empty String[] gives an empty array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, final String pPropName) {

		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If an element fails, the result is null: {"2","x","5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} 
					else { // single value reported as a plain string
						String strValue = (String) property.getValue();
						// A null or unparsable value yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Reset so a partly filled array is never returned when a later element fails.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * start service
	 */
	public UnsignedInteger32 startService() throws WBEMException
	{
		// Calls StartService on this instance's object path with no input or output arguments and
		// casts the return value to UnsignedInteger32.
		try {
				final String fn = "StartService";	
				CIMArgument<?> inParams[] = null;
				CIMArgument<?> outParams[] = null;

				Object obj = null;
				obj = mWBEMClient
					.invokeMethod(mCimInstance.getObjectPath(), fn, inParams, outParams);
				return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure, including a WBEMException from the client and a ClassCastException on
			// an unexpected return type, is rethrown as a new WBEMException with CIM_ERR_FAILED,
			// so the caller sees neither the original code nor the cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * stop service
	 */
	public UnsignedInteger32 stopService() throws WBEMException
	{
		// Same as startService but sends StopService; errors are handled the same way.
		try {
				final String fn = "StopService";	
				CIMArgument<?> inParams[] = null;
				CIMArgument<?> outParams[] = null;

				Object obj = null;
				obj = mWBEMClient
					.invokeMethod(mCimInstance.getObjectPath(), fn, inParams, outParams);
				return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * Invokes the RequestStateChange method on this instance, sending the
	 * requested state and timeout period as input arguments.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
												CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
												throws WBEMException
	{
		// Sends RequestedState and TimeoutPeriod as input arguments in that order; null values for
		// either are passed through unchecked, since no argument is validated here.
		try {
				final String fn = "RequestStateChange";	
				CIMArgument<?> inParams[] = {
						new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
						new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
				CIMArgument<?> outParams[] = null;

				Object obj = null;
				// pJob is not passed on, since Job is an output parameter of the method. The call
				// goes out with a null output argument array.
				obj = mWBEMClient
					.invokeMethod(mCimInstance.getObjectPath(), fn, inParams, outParams);
				// The result is cast to UnsignedInteger32; any failure, including the call itself,
				// is reported as CIM_ERR_FAILED by the catch below.
				return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
}
