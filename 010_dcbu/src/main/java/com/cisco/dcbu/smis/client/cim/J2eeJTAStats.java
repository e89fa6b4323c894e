/*
 * Wraps one CIM instance that records transaction counts (active, committed, rolled back) with a
 * statistics time window, giving typed getters and setters over its properties. Getters cast
 * values read from the stored instance, and setters reject null and pass the name, CIM type and
 * value to the inherited setPropertyValue. The constructor decides whether values need re-typing,
 * via typeConversion, before the instance is stored. The last three methods call server-side
 * methods on the instance's object path through the client and turn any failure into a
 * WBEMException.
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
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * A CIM_J2eeJTAStats abstraction
 *
 */
public class J2eeJTAStats extends CIMBase implements CIM_J2eeJTAStats {

	private static final String mClassVersion = "2.8.0";
	/**
	 * InstanceID is the only key; typeConversion builds the object path from this same property.
	 */
	private static final String[] mKeys = { "InstanceID" };

	/**
	 * Property names used by the getters, the setters and typeConversion, so each must match the
	 * server's property name exactly.
	 */
	private static final String CPN_ACTIVECOUNT = "ActiveCount";
	private static final String CPN_COMMITTEDCOUNT = "CommittedCount";
	private static final String CPN_ROLLEDBACKCOUNT = "RolledbackCount";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Constructor.
	 *
	 * @param pWBEMClient	a WBEMClient instance.
	 * @param pCIMInstance	a CIMInstance.
	 */

	public J2eeJTAStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The check below calls toString on pWBEMClient, so a null client ends in a
		// NullPointerException after this call.
		super(pWBEMClient, pCIMInstance);
		// Process class data type specific format issues.
		if(pWBEMClient.toString().contains("WSManClient")){
			// For a client whose string form contains "WSManClient", values may arrive as strings,
			// so they are converted to CIM types before the instance is stored.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	// CIM_J2eeJTAStats

	@Override
	public String getClassVersion() { return mClassVersion; }

	@Override
	public String[] getKeyPropertyNames() { return mKeys; }


	@Override
	public void setActiveCount(UnsignedInteger64 pActiveCount)
		throws IllegalArgumentException {
		// Every setter rejects null this way, so no setter can store a null value.
		if (null == pActiveCount) throw new IllegalArgumentException();

		setPropertyValue(CPN_ACTIVECOUNT, CIMDataType.UINT64_T, pActiveCount);
	}

	@Override
	public UnsignedInteger64 getActiveCount() {
		// The cast throws ClassCastException if the stored value is another type, for example a
		// string that was never converted.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ACTIVECOUNT);
	}

	@Override
	public void setCommittedCount(UnsignedInteger64 pCommittedCount)
		throws IllegalArgumentException {
		if (null == pCommittedCount) throw new IllegalArgumentException();

		setPropertyValue(CPN_COMMITTEDCOUNT, CIMDataType.UINT64_T, pCommittedCount);
	}

	@Override
	public UnsignedInteger64 getCommittedCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_COMMITTEDCOUNT);
	}

	@Override
	public void setRolledbackCount(UnsignedInteger64 pRolledbackCount)
		throws IllegalArgumentException {
		if (null == pRolledbackCount) throw new IllegalArgumentException();

		setPropertyValue(CPN_ROLLEDBACKCOUNT, CIMDataType.UINT64_T, pRolledbackCount);
	}

	@Override
	public UnsignedInteger64 getRolledbackCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ROLLEDBACKCOUNT);
	}

	// CIM_StatisticalData

	@Override
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException {
		if (null == pInstanceID) throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setElementName(String pElementName)
		throws IllegalArgumentException {
		if (null == pElementName) throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	@Override
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
		throws IllegalArgumentException {
		if (null == pStartStatisticTime) throw new IllegalArgumentException();

		// DATETIME_T covers both absolute and interval values; typeConversion stores this one as
		// absolute.
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
	}

	@Override
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
	}

	@Override
	public void setStatisticTime(CIMDateTime pStatisticTime)
		throws IllegalArgumentException {
		if (null == pStatisticTime) throw new IllegalArgumentException();

		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
	}

	@Override
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}

	@Override
	public void setSampleInterval(CIMDateTime pSampleInterval)
		throws IllegalArgumentException {
		if (null == pSampleInterval) throw new IllegalArgumentException();

		// SampleInterval is a duration, so typeConversion stores it as an interval rather than an
		// absolute time.
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
	}

	@Override
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}

	// CIM_ManagedElement

	@Override
	public void setCaption(String pCaption)
		throws IllegalArgumentException {
		if (null == pCaption) throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}


	@Override
	public void setDescription(String pDescription)
		throws IllegalArgumentException {
		if (null == pDescription) throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Re-reads the three counters and three times into correctly typed properties, then rebuilds
	 * the object path so its key is a typed InstanceID. A value that cannot be converted becomes
	 * null and does not stop construction.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Fix any incorrect data type retrieved.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger64>(CPN_ACTIVECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ACTIVECOUNT)),
				new CIMProperty<UnsignedInteger64>(CPN_COMMITTEDCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_COMMITTEDCOUNT)),
				new CIMProperty<UnsignedInteger64>(CPN_ROLLEDBACKCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ROLLEDBACKCOUNT)),
				new CIMProperty<CIMDateTime>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty<CIMDateTime>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty<CIMDateTime>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))};
		// The first derivation applies the re-typed values; the object path is still the original
		// one at this point.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied unchanged; only the
		// key list is replaced with the single InstanceID property.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The second derivation attaches the new path, and only this final instance is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns the value unchanged if it is already an UnsignedInteger64, otherwise parses it as a
	 * string, so "42" becomes 42. A missing property gives null. A value that is not a string, or
	 * fails to parse, prints a stack trace and also gives null, because propertyValue is still
	 * null when the exception is caught.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {  // String value
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A value that is not a String causes a ClassCastException, which is caught, so the result is
	 * null instead of an exception.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * A string value is parsed as a CIM absolute datetime; a malformed string prints its exception
	 * and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {  // String value
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
		// Stays null for a missing property or an unparseable string, the same as the absolute
		// version.
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeInterval){
				propertyValue = (CIMDateTimeInterval) property.getValue();
			} else {  // String value
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Calls the server-side GetStartTime method on this instance's object path with no arguments
	 * and returns the method's return value.
	 */
	public UnsignedInteger64 getStartTime() throws WBEMException{
		// GetStartTime - Gets the start time for the statistics
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Both argument arrays are null, so no input is sent and no output parameters are
			// collected.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams,  outParams);
			return (UnsignedInteger64)obj;
		} catch (Throwable t) {
			// Any failure, including a ClassCastException when the return value is not an
			// UnsignedInteger64, is replaced by CIM_ERR_FAILED and the cause is dropped.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger64 getLastSampleTime() throws WBEMException{
		// GetLastSampleTime - Gets the time at which the last sample was taken
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Same call pattern as getStartTime, with the method name GetLastSampleTime.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams,  outParams);
			return (UnsignedInteger64)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the caller's array as the SelectedStatistics argument, typed as a string array, and
	 * returns the method's 32-bit result.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException{
		// ResetSelectedStats - Invokes the ResetSelectedStats method on the instance
		try {
			// pSelectedStatistics is not checked here, so a null array goes into the argument as
			// given.
			CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams,  outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// As in the other two calls, any error from the call or the cast is reported only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
