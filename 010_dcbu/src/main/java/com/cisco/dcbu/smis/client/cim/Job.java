/*
 * Wraps a CIM job instance read through a WBEM client, giving each job property a typed getter and
 * a setter that rejects null, plus a call to the KillJob method. The constructor takes one of two
 * paths. For a WS-Management client, typeConversion rebuilds the instance, and its helpers turn
 * string values into the CIM Java types the getters cast to. For any other client, the instance is
 * stored as given. Either way, the stored instance backs every getter and supplies the object path
 * that killJob invokes against, and a value that fails to convert is logged and becomes null
 * rather than stopping construction.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Each property has a name constant, a setter and a getter. Getters cast the stored value to a
 * fixed type, so the stored instance must hold that type or null, which typeConversion arranges on
 * the WS-Management path.
 */
public class Job extends CIMBase implements CIM_Job {
	private static final String mClassVersion = "2.10.0";

	/**
	 * The client kind is told apart only by its toString text: any client whose string contains
	 * "WSManClient" takes the conversion path. super receives the raw instance first, and the
	 * branch then stores either the rebuilt instance or the original one through setCIMInstance.
	 */
	public Job(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient")){
             // Need to typecast each property forcefully depending on wsman possible types.
        	typeConversion(pCIMInstance);
        }else{
        	// Other clients store the instance unchanged, so getters cast whatever value types
        	// that client returned.
        	setCIMInstance(pCIMInstance);
        }		
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Each CPN_ constant is the one property name shared by its setter and getter, so a misspelt
	 * name makes the getter look up a property the instance does not hold.
	 */
	private static final String CPN_JOBSTATUS = "JobStatus";

	/**
	 * Every setter follows one pattern: null throws IllegalArgumentException before anything is
	 * written, so no property can be cleared to null through this class. Otherwise the value goes
	 * to setPropertyValue with the CIM data type that matches the getter's cast.
	 */
	public void setJobStatus(String pJobStatus) throws IllegalArgumentException {
		if (pJobStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_JOBSTATUS, CIMDataType.STRING_T, pJobStatus);
	}

	public String getJobStatus() {
		// Every getter returns null when the instance has no such property or its value is null. A
		// value of a different Java type throws ClassCastException at the cast.
		return (String) mCimInstance.getPropertyValue(CPN_JOBSTATUS);
	}

	private static final String CPN_TIMESUBMITTED = "TimeSubmitted";

	public void setTimeSubmitted(CIMDateTime pTimeSubmitted)
			throws IllegalArgumentException {
		if (pTimeSubmitted == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMESUBMITTED, CIMDataType.DATETIME_T,
				pTimeSubmitted);
	}

	public CIMDateTime getTimeSubmitted() {
		// On the WS-Management path this value is a CIMDateTimeAbsolute built by typeConversion,
		// which is a subtype of CIMDateTime, so the cast holds.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMESUBMITTED);
	}

	private static final String CPN_SCHEDULEDSTARTTIME = "ScheduledStartTime";

	public void setScheduledStartTime(CIMDateTime pScheduledStartTime)
			throws IllegalArgumentException {
		if (pScheduledStartTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SCHEDULEDSTARTTIME, CIMDataType.DATETIME_T,
				pScheduledStartTime);
	}

	public CIMDateTime getScheduledStartTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_SCHEDULEDSTARTTIME);
	}

	private static final String CPN_STARTTIME = "StartTime";

	public void setStartTime(CIMDateTime pStartTime)
			throws IllegalArgumentException {
		if (pStartTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTTIME, CIMDataType.DATETIME_T, pStartTime);
	}

	public CIMDateTime getStartTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTTIME);
	}

	private static final String CPN_ELAPSEDTIME = "ElapsedTime";

	public void setElapsedTime(CIMDateTime pElapsedTime)
			throws IllegalArgumentException {
		if (pElapsedTime == null)
			throw new IllegalArgumentException();
		// ElapsedTime is typed DATETIME_T like the timestamps, but typeConversion builds it as a
		// CIMDateTimeInterval, a duration rather than a point in time.
		setPropertyValue(CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, pElapsedTime);
	}

	public CIMDateTime getElapsedTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ELAPSEDTIME);
	}

	private static final String CPN_JOBRUNTIMES = "JobRunTimes";

	public void setJobRunTimes(UnsignedInteger32 pJobRunTimes)
			throws IllegalArgumentException {
		if (pJobRunTimes == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_JOBRUNTIMES, CIMDataType.UINT32_T, pJobRunTimes);
	}

	public UnsignedInteger32 getJobRunTimes() {
		// On the WS-Management path a string such as "5" has already been parsed into
		// UnsignedInteger32 5, so this cast holds.
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_JOBRUNTIMES);
	}

	private static final String CPN_RUNMONTH = "RunMonth";

	public void setRunMonth(UnsignedInteger8 pRunMonth)
			throws IllegalArgumentException {
		if (pRunMonth == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RUNMONTH, CIMDataType.UINT8_T, pRunMonth);
	}

	/**
	 * RunMonth is unsigned 8-bit, so only 0 to 255 can be stored after conversion.
	 */
	public UnsignedInteger8 getRunMonth() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_RUNMONTH);
	}

	private static final String CPN_RUNDAY = "RunDay";

	/**
	 * RunDay and RunDayOfWeek are signed 8-bit (SINT8_T) and held as Byte, so negative values fit.
	 */
	public void setRunDay(Byte pRunDay) throws IllegalArgumentException {
		if (pRunDay == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RUNDAY, CIMDataType.SINT8_T, pRunDay);
	}

	public Byte getRunDay() {
		return (Byte) mCimInstance.getPropertyValue(CPN_RUNDAY);
	}

	private static final String CPN_RUNDAYOFWEEK = "RunDayOfWeek";

	public void setRunDayOfWeek(Byte pRunDayOfWeek)
			throws IllegalArgumentException {
		if (pRunDayOfWeek == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RUNDAYOFWEEK, CIMDataType.SINT8_T, pRunDayOfWeek);
	}

	public Byte getRunDayOfWeek() {
		return (Byte) mCimInstance.getPropertyValue(CPN_RUNDAYOFWEEK);
	}

	private static final String CPN_RUNSTARTINTERVAL = "RunStartInterval";

	public void setRunStartInterval(CIMDateTime pRunStartInterval)
			throws IllegalArgumentException {
		if (pRunStartInterval == null)
			throw new IllegalArgumentException();
		// RunStartInterval is a duration, so typeConversion converts it with
		// getCIMDateTimeIntervalValue, as it does ElapsedTime.
		setPropertyValue(CPN_RUNSTARTINTERVAL, CIMDataType.DATETIME_T,
				pRunStartInterval);
	}

	public CIMDateTime getRunStartInterval() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_RUNSTARTINTERVAL);
	}

	private static final String CPN_LOCALORUTCTIME = "LocalOrUtcTime";

	public void setLocalOrUtcTime(UnsignedInteger16 pLocalOrUtcTime)
			throws IllegalArgumentException {
		if (pLocalOrUtcTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T,
				pLocalOrUtcTime);
	}

	public UnsignedInteger16 getLocalOrUtcTime() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_LOCALORUTCTIME);
	}

	private static final String CPN_UNTILTIME = "UntilTime";

	public void setUntilTime(CIMDateTime pUntilTime)
			throws IllegalArgumentException {
		if (pUntilTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNTILTIME, CIMDataType.DATETIME_T, pUntilTime);
	}

	public CIMDateTime getUntilTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_UNTILTIME);
	}

	private static final String CPN_NOTIFY = "Notify";

	public void setNotify(String pNotify) throws IllegalArgumentException {
		if (pNotify == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NOTIFY, CIMDataType.STRING_T, pNotify);
	}

	public String getNotify() {
		return (String) mCimInstance.getPropertyValue(CPN_NOTIFY);
	}

	private static final String CPN_OWNER = "Owner";

	public void setOwner(String pOwner) throws IllegalArgumentException {
		if (pOwner == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OWNER, CIMDataType.STRING_T, pOwner);
	}

	public String getOwner() {
		return (String) mCimInstance.getPropertyValue(CPN_OWNER);
	}

	private static final String CPN_PRIORITY = "Priority";

	public void setPriority(UnsignedInteger32 pPriority)
			throws IllegalArgumentException {
		if (pPriority == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT32_T, pPriority);
	}

	public UnsignedInteger32 getPriority() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	private static final String CPN_PERCENTCOMPLETE = "PercentComplete";

	public void setPercentComplete(UnsignedInteger16 pPercentComplete)
			throws IllegalArgumentException {
		if (pPercentComplete == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PERCENTCOMPLETE, CIMDataType.UINT16_T,
				pPercentComplete);
	}

	public UnsignedInteger16 getPercentComplete() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PERCENTCOMPLETE);
	}

	private static final String CPN_DELETEONCOMPLETION = "DeleteOnCompletion";

	public void setDeleteOnCompletion(Boolean pDeleteOnCompletion)
			throws IllegalArgumentException {
		if (pDeleteOnCompletion == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T,
				pDeleteOnCompletion);
	}

	public Boolean getDeleteOnCompletion() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_DELETEONCOMPLETION);
	}

	private static final String CPN_ERRORCODE = "ErrorCode";

	public void setErrorCode(UnsignedInteger16 pErrorCode)
			throws IllegalArgumentException {
		if (pErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCODE, CIMDataType.UINT16_T, pErrorCode);
	}

	public UnsignedInteger16 getErrorCode() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ERRORCODE);
	}

	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";

	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
				pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	private static final String CPN_RECOVERYACTION = "RecoveryAction";

	public void setRecoveryAction(UnsignedInteger16 pRecoveryAction)
			throws IllegalArgumentException {
		if (pRecoveryAction == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RECOVERYACTION, CIMDataType.UINT16_T,
				pRecoveryAction);
	}

	public UnsignedInteger16 getRecoveryAction() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_RECOVERYACTION);
	}

	private static final String CPN_OTHERRECOVERYACTION = "OtherRecoveryAction";

	public void setOtherRecoveryAction(String pOtherRecoveryAction)
			throws IllegalArgumentException {
		if (pOtherRecoveryAction == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERRECOVERYACTION, CIMDataType.STRING_T,
				pOtherRecoveryAction);
	}

	public String getOtherRecoveryAction() {
		return (String) mCimInstance
				.getPropertyValue(CPN_OTHERRECOVERYACTION);
	}

	private static final String CPN_INSTALLDATE = "InstallDate";

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	private static final String CPN_NAME = "Name";

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// OperationalStatus is the only numeric array. typeConversion accepts either a String[] or
		// a single string for it, so a single WS-Management value "2" becomes the one-element
		// array {2}.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	private static final String CPN_STATUS = "Status";

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	private static final String CPN_HEALTHSTATE = "HealthState";

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	private static final String CPN_INSTANCEID = "InstanceID";

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	private static final String CPN_CAPTION = "Caption";

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	private static final String CPN_DESCRIPTION = "Description";

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	private static final String CPN_ELEMENTNAME = "ElementName";

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Does nothing with the handle and never throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to initialize.
	}

	/**
	 * Rebuilds the instance so that every non-string property has the Java type its getter casts
	 * to. Only those and StatusDescriptions are listed, because scalar string properties need no
	 * conversion. Without this step, a getter such as getPercentComplete would throw
	 * ClassCastException on a string value.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Build a new CIMInstance from the original
		CIMProperty<?> propList[] = {
				new CIMProperty("TimeSubmitted",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,"TimeSubmitted")),
				new CIMProperty("ScheduledStartTime",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,"ScheduledStartTime")),
				new CIMProperty("StartTime",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,"StartTime")),
				new CIMProperty("ElapsedTime",CIMDataType.DATETIME_T,getCIMDateTimeIntervalValue(pInstance,"ElapsedTime")),
				new CIMProperty("JobRunTimes",CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,"JobRunTimes")),
				new CIMProperty("RunMonth",CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,"RunMonth")),
				new CIMProperty("RunDay",CIMDataType.SINT8_T,getByteValue(pInstance,"RunDay")),
				new CIMProperty("RunDayOfWeek",CIMDataType.SINT8_T,getByteValue(pInstance,"RunDayOfWeek")),
				new CIMProperty("RunStartInterval",CIMDataType.DATETIME_T,getCIMDateTimeIntervalValue(pInstance,"RunStartInterval")),
				new CIMProperty("LocalOrUtcTime",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"LocalOrUtcTime")),
				new CIMProperty("UntilTime",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,"UntilTime")),
				new CIMProperty("Priority",CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,"Priority")),
				new CIMProperty("PercentComplete",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"PercentComplete")),
				new CIMProperty("DeleteOnCompletion",CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,"DeleteOnCompletion")),
				new CIMProperty("ErrorCode",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"ErrorCode")),
				new CIMProperty("RecoveryAction",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"RecoveryAction")),
				new CIMProperty("InstallDate",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,"InstallDate")),
				new CIMProperty("OperationalStatus",CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,"OperationalStatus")),
				new CIMProperty("HealthState",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,"HealthState")),
				new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))
		};

		// Redefine the CIMInstance with the newly converted properties
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The original path is read from pInstance, not from tempInst, so the rebuilt path copies
		// the values the client delivered.
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path keeps scheme, host, port, namespace, class name, keys and schema, so the
		// stored instance's path, which killJob invokes against, still names the same job.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());
		// Only this rebuilt instance reaches setCIMInstance, so on this path the getters never see
		// pInstance itself.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Every conversion helper shares one pattern. It returns null if the property is absent,
	 * returns the value itself if it already has the target type, and otherwise casts the value to
	 * String and parses it. Any failure prints a stack trace and yields null, so one bad property
	 * never stops construction.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
			String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		// getProperty gives null when the instance has no property of this name, which is the
		// first way to reach a null result.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else{
				try {
					// A value that is neither the target type nor a String throws
					// ClassCastException here, so it ends up as null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// The caller puts this straight into a new CIMProperty, so a null here becomes a property
		// with a null value, not a missing property.
		return propertyValue;
	}

	/**
	 * Works like getCIMDateTimeAbsoluteValue but builds a CIMDateTimeInterval, the duration form
	 * used for ElapsedTime and RunStartInterval.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance,
			String pPropName) {
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeInterval)
				propertyValue = (CIMDateTimeInterval) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used for JobRunTimes and Priority. A negative or non-numeric string is outside the unsigned
	 * 32-bit range, so it fails to parse and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used for RunMonth. UnsignedInteger8 accepts 0 to 255, so "12" becomes 12 while "300" throws
	 * and yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * new Byte parses a decimal string in the range -128 to 127. "7" gives 7 and "-1" gives -1,
	 * while "128" throws NumberFormatException and yields null.
	 */
	private Byte getByteValue(CIMInstance pInstance, String pPropName) {
		Byte propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof Byte)
				propertyValue = (Byte) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new Byte(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used for LocalOrUtcTime, PercentComplete, ErrorCode, RecoveryAction and HealthState. The
	 * string "100" becomes UnsignedInteger16 100, while "abc" or "70000" yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Follows the shared helper pattern, except that a null string maps directly to null instead
	 * of reaching the Boolean constructor.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else{
				try {
					String strValue = (String) property.getValue();
					// new Boolean(String) never throws. It yields true only for "true" in any
					// case, so "1" or "yes" become false. A present property with a null value
					// gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16[] as it is, a String[] parsed one element at a
	 * time, or any other value cast to a single String and wrapped in a one-element array. The
	 * catch also resets the result to null, so a partly filled array is never returned.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else{
				try {
					if(property.getValue() instanceof String[]){
						String strValueArr[] = (String[]) property.getValue();
						if(strValueArr!=null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// If any element fails to parse, the result is null. For example,
							// {"2","x","3"} returns null.
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						String strValue = (String) property.getValue();
						// An unparsable single string also returns null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Calls the KillJob method on the stored instance's object path, with DeleteOnKill as the only
	 * argument, and returns the method's return value as UnsignedInteger32. pDeleteOnKill is not
	 * checked, so null is sent as the argument value. Any Throwable is replaced by a new
	 * WBEMException with CIM_ERR_FAILED. This covers a WBEMException from the client and a
	 * ClassCastException from an unexpected return type, so the caller sees neither the original
	 * cause nor its code.
	 */
	public UnsignedInteger32 killJob(Boolean pDeleteOnKill)
			throws WBEMException {
		try{
			/* Invoke KillJob on the target WBEMClient */
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("DeleteOnKill", CIMDataType.BOOLEAN_T, pDeleteOnKill) };
			CIMArgument<?>[] outParams = null;
	
			Object obj = null;
			// DeleteOnKill is the only method argument sent; outParams is null.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "KillJob", inParams, outParams);
			// A null return from invokeMethod passes the cast and is returned as null.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
