/*
 * Wraps one CIM_Log instance obtained over WBEM as typed property accessors plus two remote method
 * calls. The constructor picks a path. When the client's string form names WSManClient,
 * typeConversion rebuilds the instance, using the private helpers to parse string-valued numeric,
 * datetime and array properties into typed values, and then stores it. Otherwise the instance is
 * stored as received. Getters cast values read from the stored instance, while setters reject null
 * and write through setPropertyValue with the matching CIM type. clearLog and requestStateChange
 * invoke methods on the stored instance's object path through the client and turn any failure into
 * CIM_ERR_FAILED.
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

public class Log extends CIMBase implements CIM_Log {
	/**
	 * Version string of the CIM class this wrapper follows, returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.18.0";
	/**
	 * These CPN_ constants are the property names used by the setters, getters and typeConversion,
	 * so each property is read, written and converted under one spelling that must match the name
	 * the server reports.
	 */
	private static final String CPN_MAXNUMBEROFRECORDS = "MaxNumberOfRecords";
	private static final String CPN_CURRENTNUMBEROFRECORDS = "CurrentNumberOfRecords";
	private static final String CPN_OVERWRITEPOLICY = "OverwritePolicy";
	private static final String CPN_LOGSTATE = "LogState";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";


	/**
	 * The base constructor receives the instance first, and the branch below then decides which
	 * instance is stored through setCIMInstance.
	 */
	public Log(final WBEMClient wbemClient, final CIMInstance cimInstance) {

		super(wbemClient, cimInstance);
			// The choice rests only on the client's toString text containing "WSManClient". An
			// instance from any other client is stored exactly as received, so its getters return
			// whatever Java types the server supplied.
			if (wbemClient.toString().contains("WSManClient")) {
				typeConversion(cimInstance);
			} else {
				setCIMInstance(cimInstance);
			}

	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Setters follow one pattern: a null argument raises IllegalArgumentException before anything
	 * is written. Otherwise setPropertyValue receives the property name, the CIM type matching the
	 * Java parameter type, and the value.
	 */
	public void setMaxNumberOfRecords(final UnsignedInteger64 maxNumberOfRecords)
			throws IllegalArgumentException {
		if (maxNumberOfRecords == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXNUMBEROFRECORDS, CIMDataType.UINT64_T,
				maxNumberOfRecords);
	}

	/**
	 * Getters read the stored instance's property value and cast it. A missing property yields
	 * null. A value held as another Java type, such as a string left unconverted, makes the cast
	 * throw ClassCastException.
	 */
	public UnsignedInteger64 getMaxNumberOfRecords() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXNUMBEROFRECORDS);
	}

	public void setCurrentNumberOfRecords(
			final UnsignedInteger64 currentNumberOfRecords)
			throws IllegalArgumentException {
		if (currentNumberOfRecords == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CURRENTNUMBEROFRECORDS, CIMDataType.UINT64_T,
				currentNumberOfRecords);
	}

	public UnsignedInteger64 getCurrentNumberOfRecords() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFRECORDS);
	}

	public void setOverwritePolicy(final UnsignedInteger16 overwritePolicy)
			throws IllegalArgumentException {
		if (overwritePolicy == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OVERWRITEPOLICY, CIMDataType.UINT16_T, overwritePolicy);
	}

	public UnsignedInteger16 getOverwritePolicy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OVERWRITEPOLICY);
	}

	public void setLogState(final UnsignedInteger16 logState)
			throws IllegalArgumentException {
		if (logState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOGSTATE, CIMDataType.UINT16_T, logState);
	}

	public UnsignedInteger16 getLogState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOGSTATE);
	}

	public void setEnabledState(final UnsignedInteger16 enabledState)
			throws IllegalArgumentException {
		if (enabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, enabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(final String otherEnabledState)
			throws IllegalArgumentException {
		if (otherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, otherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(final UnsignedInteger16 requestedState)
			throws IllegalArgumentException {
		if (requestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, requestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(final UnsignedInteger16 enabledDefault)
			throws IllegalArgumentException {
		if (enabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, enabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Any CIMDateTime, absolute or interval, is accepted and stored as DATETIME_T, while
	 * typeConversion only ever produces absolute values or null for this property and InstallDate.
	 */
	public void setTimeOfLastStateChange(
			final CIMDateTime timeOfLastStateChange)
			throws IllegalArgumentException {
		if (timeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				timeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(final CIMDateTime installDate)
			throws IllegalArgumentException {
		if (installDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(final String name) throws IllegalArgumentException {
		if (name == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, name);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * OperationalStatus and StatusDescriptions are the array-valued properties. Their setters use
	 * the array CIM types, so written values agree with the types typeConversion assigns.
	 */
	public void setOperationalStatus(
			final UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException {
		if (operationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				operationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
					.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(
			final String[] statusDescriptions)
			throws IllegalArgumentException {
		if (statusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				statusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(final String status) throws IllegalArgumentException {
		if (status == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, status);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(final UnsignedInteger16 healthState)
			throws IllegalArgumentException {
		if (healthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(final String instanceID)
			throws IllegalArgumentException {
		if (instanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, instanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(final String caption)
			throws IllegalArgumentException {
		if (caption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, caption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(final String description)
			throws IllegalArgumentException {
		if (description == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, description);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(final String elementName)
			throws IllegalArgumentException {
		if (elementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, elementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	@SuppressWarnings("unused")
	public void initialize(ProviderHandle handle) throws WBEMException {

	}

	/**
	 * Rebuilds the instance so that numeric and datetime properties hold typed values rather than
	 * strings, and StatusDescriptions an array. The properties not listed below, such as Name and
	 * Caption, are carried over from the original instance without conversion.
	 */
	@SuppressWarnings({ "unchecked" })
	private void typeConversion(CIMInstance inst) {
		
		// Each entry replaces the same-named property with a typed one. A helper returns null when
		// the property is missing or its text cannot be parsed, so that property ends up with a
		// null value instead of making construction fail.
		CIMProperty<?> [] propList = {
				
				
				new CIMProperty(CPN_MAXNUMBEROFRECORDS, CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(inst, CPN_MAXNUMBEROFRECORDS)),
				new CIMProperty(CPN_CURRENTNUMBEROFRECORDS, CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(inst, CPN_CURRENTNUMBEROFRECORDS)),
				new CIMProperty(CPN_OVERWRITEPOLICY, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(inst, CPN_OVERWRITEPOLICY)),
				new CIMProperty(CPN_LOGSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(inst, CPN_LOGSTATE)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(inst, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(inst, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(inst, CPN_ENABLEDDEFAULT)),		
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
						getCIMDateTimeAbsoluteValue(inst, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
						getCIMDateTimeAbsoluteValue(inst, CPN_INSTALLDATE)),
				 new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
						getUnsignedInteger16ArrValue(inst, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(inst, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(inst, CPN_STATUSDESCRIPTIONS))
				
			}; 
		
		// This first derivation swaps in the typed properties. The path is rebuilt separately
		// below and applied in a second derivation, and the result of both steps is what gets
		// stored.
		CIMInstance tempInst = inst.deriveInstance(propList);
		
		CIMObjectPath op = inst.getObjectPath();
		// The new path keeps the scheme, host, port, namespace, class name, keys and schema name, so
		// the path used by clearLog and requestStateChange still names the same log.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());

		// The doubly derived instance is stored through setCIMInstance, the same call the
		// unconverted branch of the constructor uses.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}

	/**
	 * An UnsignedInteger64 value is returned unchanged. Any other value is cast to String and
	 * parsed as decimal, so "1024" becomes 1024. A missing property gives null, and any failure in
	 * the cast or parse, such as "abc", is caught, its stack trace printed, and null returned.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value (CIMInstance inst, String propName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = inst.getProperty(propName);
		if (null != property ) { 
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} 
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();	
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * This follows the same steps as the 64-bit helper with a 16-bit target: "3" becomes 3, while
	 * "70000" is outside 0 to 65535, so the constructor throws and the result is null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance inst, String propName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = inst.getProperty(propName);
		if (null != property ) { 
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} 
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();	
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * An absolute datetime passes through unchanged. Otherwise the value is cast to String and
	 * given to the CIMDateTimeAbsolute constructor, so any text that constructor rejects is caught
	 * and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance inst, String propName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = inst.getProperty(propName);
		if (null != property ) { 
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} 
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();	
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Three shapes of value are handled: an UnsignedInteger16 array is returned unchanged, a
	 * String array is parsed element by element, and any other value is cast to one String and
	 * wrapped in a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance inst, String propName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = inst.getProperty(propName);
		if (null != property ) { 
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} 
			else {
				try {
					// For example, {"2", "5"} becomes [2, 5], while a plain "2" takes the else
					// branch and becomes [2].
					if (property.getValue() instanceof String[]){
					String[] strValueArr = (String[])property.getValue();
					if (strValueArr != null){
					propertyValue = new UnsignedInteger16[strValueArr.length];
					for (int ndx = 0; ndx < propertyValue.length; ndx ++) {
						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					}
				}
					}else {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array may already be allocated and partly
					// filled when a later element fails. With {"2", "x"} the field would otherwise
					// hold [2, null], so the caller gets null instead.
					propertyValue = null;	
				}
			}
		}
		return propertyValue;
	}

	@Override
	public UnsignedInteger32 clearLog() throws WBEMException {
                try {
                        CIMArgument<?>[] inParams = null;
                        CIMArgument<?>[] outParams = null;
                        Object obj = null;
                        // Invokes ClearLog on the stored instance's object path with no input
                        // arguments and casts the returned object to UnsignedInteger32. For a
                        // converted instance, that path is the one rebuilt in typeConversion.
                        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ClearLog", inParams, outParams);
                        return (UnsignedInteger32)obj;
                } catch (Throwable t) {
                        // Every Throwable, including a ClassCastException from the cast above,
                        // becomes a WBEMException with CIM_ERR_FAILED. Callers therefore see only
                        // that code, not the original message or cause.
                        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
	}

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
			CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException {
                try {
                        // The requested state and timeout are sent as the named arguments
                        // RequestedState and TimeoutPeriod, typed UINT16 and DATETIME, and no null
                        // check is made on either value here.
                        CIMArgument<?>[] inParams = {
                            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, requestedState),
                            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, timeoutPeriod)
                        };
                        CIMArgument<?>[] outParams = null;
                        Object obj = null;
                        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
                        // As in clearLog, the returned object is cast to UnsignedInteger32, and
                        // any failure, including a failed cast, surfaces as CIM_ERR_FAILED.
                        return (UnsignedInteger32)obj;
                } catch (Throwable t) {
                        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                }
	}
}
