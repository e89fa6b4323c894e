/*
 * Wraps one CIM instance of a JDBC resource and exposes each of its properties through typed
 * getters and setters, plus one extrinsic method call. The constructor decides how the instance is
 * stored. For a client whose toString contains "WSManClient", typeConversion rebuilds the
 * instance, turning string-delivered values into Boolean, UnsignedInteger16, datetime and array
 * types and building a new object path keyed by InstanceID. For any other client the instance is
 * stored as given. Getters then cast the stored values straight to their Java types, setters write
 * through the inherited setPropertyValue, and requestStateChange calls the server at the stored
 * instance's object path.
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
 *  Client-side wrapper for a CIM_J2eeJDBCResource instance.
 */
public class J2eeJDBCResource extends CIMBase 
	implements CIM_J2eeJDBCResource
{
	private static final String mClassVersion = "2.8.0";
	/**
	 * InstanceID is the only key property. getKeyPropertyNames hands out this array itself, so
	 * callers must not modify it, because every instance would see the change.
	 */
	private static final String[] mKeys = {"InstanceID"};
	
	/**
	 * These names are used both to read mCimInstance and, in typeConversion, to name the rebuilt
	 * properties and the path key, so each must match the CIM property name exactly.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_NAME = "Name";
	private static final String CPN_SHAREABLE = "Shareable";
	private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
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
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public J2eeJDBCResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
			
		// The client type is detected from text only. If toString lacks "WSManClient",
		// string-typed values stay unconverted, and a later getter cast such as (Boolean) on a
		// String would throw ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient"))	{
			typeConversion(pCIMInstance);
		} else {
			// Values from other clients are taken as already typed, so the instance is kept
			// unchanged.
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
	 * Each setter rejects null with IllegalArgumentException before writing, so no property can be
	 * cleared to null through these methods. The value is tagged with the CIMDataType that matches
	 * its Java type.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Getters cast the stored value directly. For WS-Man data, a property that failed conversion
	 * reads as null, and a plain string property like this one is returned exactly as received.
	 */
	public String getInstanceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return ((String)mCimInstance.getPropertyValue(CPN_NAME));
	}

	public void setShareable(Boolean pShareable) throws IllegalArgumentException	{
		if (pShareable == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
	}

	public Boolean getShareable() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_SHAREABLE));
	}

	public void setImplementationInfo(UnsignedInteger16 pImplementationInfo) throws IllegalArgumentException {
		if (pImplementationInfo == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
	}

	public UnsignedInteger16 getImplementationInfo() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO));
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	public void setOtherEnabledState(String pOtherEnabledState)	throws IllegalArgumentException {
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException	{
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	/**
	 * Only null is rejected here. An empty array is accepted and stored as given.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Left empty because this wrapper needs no provider-side setup.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts property values delivered as strings by a WS-Man client into their CIM types.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Only the non-string properties and StatusDescriptions are listed here. Name, Caption and
		// the other string properties keep the values pInstance already has. A value that fails to
		// convert becomes a null property value instead of an exception.
		CIMProperty<?>[] propList = {new CIMProperty(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, 
				getBooleanValue(pInstance, CPN_SHAREABLE)),
				new CIMProperty(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)), 
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), 
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), 
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
			
		// deriveInstance returns a new instance in which these properties replace the same-named
		// ones. Its object path still carries the keys as received, so the path is replaced next.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The rebuilt path has InstanceID as its only key, read as a string from pInstance. If
		// InstanceID is missing or not a String, the key value is null.
		CIMProperty<?>[] keyProps = {new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_INSTANCEID)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path, so only the keys change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Each deriveInstance call returns a new instance. Deriving the path from tempInst, not
		// from pInstance, therefore keeps both the converted properties and the new path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is not a String, because the failed
	 * cast is caught and only printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
		try {
			propertyValue = (String)property.getValue();
		} catch(Throwable th) {
			th.printStackTrace();
		 }
		}
		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A value already typed as Boolean is kept. Anything else is cast to String, and a
			// value of any other type fails that cast and leaves null.
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Parsing is case-insensitive and only "true" gives true. "TRUE" becomes true,
					// while "yes" or "1" become false. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A value already typed as UnsignedInteger16 is kept. Otherwise the string is parsed:
			// "2" gives 2, while "70000" or "-1" lies outside 0..65535 and, like "abc", throws, is
			// caught and leaves null.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// Only absolute datetimes are produced. A string that CIMDateTimeAbsolute cannot
			// parse, or a value held as some other CIMDateTime subtype, ends as null.
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// Three input shapes are handled: a typed array is kept, a String[] is parsed element
			// by element, and a single String becomes a one-element array, so "2" gives [2].
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// For example, {"2","5"} gives [2, 5], while {"2","x"} throws on the
							// second element.
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					// Discards a partly filled array, so one bad element makes the whole property
					// null instead of yielding an array that holds null entries.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes RequestStateChange on the server at this instance's object path and returns its
	 * return code. Only RequestedState and TimeoutPeriod are sent, and output arguments are not
	 * collected because outParams is null.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
					outParams);
			// A result that is not an UnsignedInteger32 fails this cast and is reported like any
			// other failure below.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every failure, including a WBEMException from the call itself, is replaced by a
			// CIM_ERR_FAILED WBEMException, so the original error code and cause do not reach the
			// caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
