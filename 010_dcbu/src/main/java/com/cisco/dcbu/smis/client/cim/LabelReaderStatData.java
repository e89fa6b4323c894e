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
 * Wraps one CIM_LabelReaderStatData instance. The three scan counters are uint64 and the three
 * time properties are datetime, and those six are the properties retyped when the client is WSMan.
 */
public class LabelReaderStatData extends CIMBase implements
		CIM_LabelReaderStatData {

	/* CIM Class version */
	private static final String mClassVersion = "2.7.0";

	/* CIM property names */
	private static final String CPN_SCANSUCCESSES = "ScanSuccesses";
	private static final String CPN_SCANFAILURES = "ScanFailures";
	private static final String CPN_SCANRETRIES = "ScanRetries";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/* Key names that identify an instance from this CIM class */
	private static final String[] mKeys = { CPN_INSTANCEID };

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public LabelReaderStatData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only a client whose toString contains "WSManClient" gets the conversion. A null client
		// throws NullPointerException here.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Without this step, a counter or time held as a string would make the casts in the
			// matching getters throw ClassCastException.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		// This is a fixed constant; it is not read from the instance or from the server.
		return mClassVersion;
	}

	/**
	 * The shared static array itself is returned, so a caller that writes into it changes the key
	 * list for every instance. InstanceID is the only key, matching the path rebuilt in
	 * typeConversion.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * setScanSuccesses
	 * 
	 * class = CIM_LabelReaderStatData
	 * 
	 * type = uint64 required = true key = false
	 * 
	 * The number of successful label read operations that have been detected by
	 * the Label Reader.
	 * 
	 * @param pScanSuccesses
	 *            new value for ScanSuccesses
	 * @exception IllegalArgumentException
	 *                if pScanSuccesses is null
	 */
	public void setScanSuccesses(UnsignedInteger64 pScanSuccesses)
			throws IllegalArgumentException {
		// Null is rejected before anything is written, so none of the setters in this class can
		// clear a property.
		if (pScanSuccesses == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SCANSUCCESSES, CIMDataType.UINT64_T,
				pScanSuccesses);
	}

	/**
	 * getScanSuccesses
	 * 
	 * class = CIM_LabelReaderStatData
	 * 
	 * type = uint64 required = true key = false
	 * 
	 * The number of successful label read operations that have been detected by
	 * the Label Reader.
	 * 
	 * @return value for ScanSuccesses
	 */
	public UnsignedInteger64 getScanSuccesses() {
		// The cast assumes UnsignedInteger64. The result is null when the property is absent or
		// could not be converted, and a ClassCastException is thrown if another type is stored.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_SCANSUCCESSES);
	}

	/**
	 * setScanFailures
	 * 
	 * class = CIM_LabelReaderStatData
	 * 
	 * type = uint64 required = true key = false
	 * 
	 * The number of failed label read operations that have been detected by the
	 * Label Reader.
	 * 
	 * @param pScanFailures
	 *            new value for ScanFailures
	 * @exception IllegalArgumentException
	 *                if pScanFailures is null
	 */
	public void setScanFailures(UnsignedInteger64 pScanFailures)
			throws IllegalArgumentException {
		if (pScanFailures == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SCANFAILURES, CIMDataType.UINT64_T, pScanFailures);
	}

	/**
	 * getScanFailures
	 * 
	 * class = CIM_LabelReaderStatData
	 * 
	 * type = uint64 required = true key = false
	 * 
	 * The number of failed label read operations that have been detected by the
	 * Label Reader.
	 * 
	 * @return value for ScanFailures
	 */
	public UnsignedInteger64 getScanFailures() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_SCANFAILURES);
	}

	/**
	 * setScanRetries
	 * 
	 * class = CIM_LabelReaderStatData
	 * 
	 * type = uint64 required = true key = false
	 * 
	 * The number of retries resulting from a label read failure. Since each
	 * retry is an "event", this counter will have one count per retry, and not
	 * one count per retry series, e.g., if a scan detects 4 retries before
	 * possibly succeeding, the counter will increment by 4 and not 1.
	 * Furthermore, if a label fails to be scanned six times, the counter will
	 * increment 7 times, for six retries and the scan failure.
	 * 
	 * @param pScanRetries
	 *            new value for ScanRetries
	 * @exception IllegalArgumentException
	 *                if pScanRetries is null
	 */
	public void setScanRetries(UnsignedInteger64 pScanRetries)
			throws IllegalArgumentException {
		// Only null is rejected; the per-retry counting rule described above is not checked
		// against ScanSuccesses or ScanFailures.
		if (pScanRetries == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SCANRETRIES, CIMDataType.UINT64_T, pScanRetries);
	}

	/**
	 * getScanRetries
	 * 
	 * class = CIM_LabelReaderStatData
	 * 
	 * type = uint64 required = true key = false
	 * 
	 * The number of retries resulting from a label read failure. Since each
	 * retry is an "event", this counter will have one count per retry, and not
	 * one count per retry series, e.g., if a scan detects 4 retries before
	 * possibly succeeding, the counter will increment by 4 and not 1.
	 * Furthermore, if a label fails to be scanned six times, the counter will
	 * increment 7 times, for six retries and the scan failure.
	 * 
	 * @return value for ScanRetries
	 */
	public UnsignedInteger64 getScanRetries() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_SCANRETRIES);
	}

	/**
	 * setInstanceID
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = string required = true key = true
	 * 
	 * Within the scope of the instantiating Namespace, InstanceID opaquely and
	 * uniquely identifies an instance of this class. To ensure uniqueness
	 * within the NameSpace, the value of InstanceID SHOULD be constructed using
	 * the following ?preferred? algorithm:
	 * <OrgID>:<LocalID> Where <OrgID> and <LocalID> are separated by a colon
	 * (:), and where <OrgID> MUST include a copyrighted, trademarked or
	 * otherwise unique name that is owned by the business entity creating/
	 * defining the InstanceID, or is a registered ID that is assigned to the
	 * business entity by a recognized global authority (This is similar to the
	 * <Schema Name>_<Class Name> structure of Schema class names.) In addition,
	 * to ensure uniqueness, <OrgID> MUST NOT contain a colon (:). When using
	 * this algorithm, the first colon to appear in InstanceID MUST appear
	 * between <OrgID> and <LocalID>. <LocalID> is chosen by the business entity
	 * and SHOULD not be re-used to identify different underlying (real-world)
	 * elements. If the above ?preferred? algorithm is not used, the defining
	 * entity MUST assure that the resultant InstanceID is not re-used across any
	 * InstanceIDs produced by this or other providers/namespace for this
	 * instance. For DMTF defined instances, the ?preferred? algorithm MUST be
	 * used with the <OrgID> set to ?CIM?.
	 * 
	 * override = InstanceID
	 * 
	 * @param pInstanceID
	 *            new value for InstanceID
	 * @exception IllegalArgumentException
	 *                if pInstanceID is null
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		// The OrgID:LocalID form described above is not enforced here, so any non-null string is
		// stored, including one with no colon.
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * getInstanceID
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = string required = true key = true
	 * 
	 * Within the scope of the instantiating Namespace, InstanceID opaquely and
	 * uniquely identifies an instance of this class. To ensure uniqueness
	 * within the NameSpace, the value of InstanceID SHOULD be constructed using
	 * the following ?preferred? algorithm:
	 * <OrgID>:<LocalID> Where <OrgID> and <LocalID> are separated by a colon
	 * (:), and where <OrgID> MUST include a copyrighted, trademarked or
	 * otherwise unique name that is owned by the business entity creating/
	 * defining the InstanceID, or is a registered ID that is assigned to the
	 * business entity by a recognized global authority (This is similar to the
	 * <Schema Name>_<Class Name> structure of Schema class names.) In addition,
	 * to ensure uniqueness, <OrgID> MUST NOT contain a colon (:). When using
	 * this algorithm, the first colon to appear in InstanceID MUST appear
	 * between <OrgID> and <LocalID>. <LocalID> is chosen by the business entity
	 * and SHOULD not be re-used to identify different underlying (real-world)
	 * elements. If the above ?preferred? algorithm is not used, the defining
	 * entity MUST assure that the resultant InstanceID is not re-used across any
	 * InstanceIDs produced by this or other providers/namespace for this
	 * instance. For DMTF defined instances, the ?preferred? algorithm MUST be
	 * used with the <OrgID> set to ?CIM?.
	 * 
	 * override = InstanceID
	 * 
	 * @return value for InstanceID
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * setElementName
	 * 
	 * class = CIM_ManagedElement
	 * 
	 * type = string required = false key = false
	 * 
	 * A user-friendly name for the object.
	 * 
	 * @param pElementName
	 *            new value for ElementName
	 * @exception IllegalArgumentException
	 *                if pElementName is null
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * getElementName
	 * 
	 * class = CIM_ManagedElement
	 * 
	 * type = string required = false key = false
	 * 
	 * A user-friendly name for the object.
	 * 
	 * @return value for ElementName
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * setStartStatisticTime
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = datetime required = false key = false
	 * 
	 * The starting time from where the statistic information is collected from.
	 * Note that the statistic collection can start before the Element that the
	 * StatisticInfo belongs to is created.
	 * 
	 * @param pStartStatisticTime
	 *            new value for StartStatisticTime
	 * @exception IllegalArgumentException
	 *                if pStartStatisticTime is null
	 */
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
			throws IllegalArgumentException {
		if (pStartStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
				pStartStatisticTime);
	}

	/**
	 * getStartStatisticTime
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = datetime required = false key = false
	 * 
	 * The starting time from where the statistic information is collected from.
	 * Note that the statistic collection can start before the Element that the
	 * StatisticInfo belongs to is created.
	 * 
	 * @return value for StartStatisticTime
	 */
	public CIMDateTime getStartStatisticTime() {
		// On the WSMan path, the stored value is either a CIMDateTimeAbsolute or null. Both
		// satisfy this cast to the common CIMDateTime type.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_STARTSTATISTICTIME);
	}

	/**
	 * setStatisticTime
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = datetime required = false key = false
	 * 
	 * The last time the statistic information is updated.
	 * 
	 * @param pStatisticTime
	 *            new value for StatisticTime
	 * @exception IllegalArgumentException
	 *                if pStatisticTime is null
	 */
	public void setStatisticTime(CIMDateTime pStatisticTime)
			throws IllegalArgumentException {
		if (pStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
				pStatisticTime);
	}

	/**
	 * getStatisticTime
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = datetime required = false key = false
	 * 
	 * The last time the statistic information is updated.
	 * 
	 * @return value for StatisticTime
	 */
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_STATISTICTIME);
	}

	/**
	 * setSampleInterval
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = datetime required = false key = false
	 * 
	 * The time interval between two instances of the statistic information. If
	 * the statistic interval is unknown, set the SampleInterval to 0
	 * 
	 * @param pSampleInterval
	 *            new value for SampleInterval
	 * @exception IllegalArgumentException
	 *                if pSampleInterval is null
	 */
	public void setSampleInterval(CIMDateTime pSampleInterval)
			throws IllegalArgumentException {
		if (pSampleInterval == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
				pSampleInterval);
	}

	/**
	 * getSampleInterval
	 * 
	 * class = CIM_StatisticalInfo
	 * 
	 * type = datetime required = false key = false
	 * 
	 * The time interval between two instances of the statistic information. If
	 * the statistic interval is unknown, set the SampleInterval to 0
	 * 
	 * @return value for SampleInterval
	 */
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}

	/**
	 * setCaption
	 * 
	 * class = CIM_ManagedElement
	 * 
	 * type = string required = false key = false
	 * 
	 * The Caption property is a short textual description (one- line string) of
	 * the object. override = Caption
	 * 
	 * @param pCaption
	 *            new value for Caption
	 * @exception IllegalArgumentException
	 *                if pCaption is null
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * getCaption
	 * 
	 * class = CIM_ManagedElement
	 * 
	 * type = string required = false key = false
	 * 
	 * The Caption property is a short textual description (one- line string) of
	 * the object. override = Caption
	 * 
	 * @return value for Caption
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * setDescription
	 * 
	 * class = CIM_ManagedElement
	 * 
	 * type = string required = false key = false
	 * 
	 * The Description property provides a textual description of the object.
	 * 
	 * @param pDescription
	 *            new value for Description
	 * @exception IllegalArgumentException
	 *                if pDescription is null
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * getDescription
	 * 
	 * class = CIM_ManagedElement
	 * 
	 * type = string required = false key = false
	 * 
	 * The Description property provides a textual description of the object.
	 * 
	 * @return value for Description
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Initialize tasks when an instance of this class is realized
	 * 
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// Workaround for WSMan - Start
	private void typeConversion(CIMInstance pInstance) {	

		// Each of the six properties is rebuilt from its current value. For example, a counter
		// held as "1500" becomes UnsignedInteger64 1500, and a datetime string is parsed by
		// CIMDateTimeAbsolute, or CIMDateTimeInterval for SampleInterval. Anything that fails to
		// convert becomes null instead of aborting
		// construction. Caption, Description and ElementName keep their original values.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<Object>(CPN_SCANSUCCESSES,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_SCANSUCCESSES)), 
				new CIMProperty<Object>(CPN_SCANFAILURES,
										CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_SCANFAILURES)),
				new CIMProperty<Object>(CPN_SCANRETRIES,
												CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_SCANRETRIES)),
				new javax.cim.CIMProperty<Object>(
						CPN_STARTSTATISTICTIME,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_STARTSTATISTICTIME)),
				new javax.cim.CIMProperty<Object>(
						CPN_STATISTICTIME,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_STATISTICTIME)),
				new javax.cim.CIMProperty<Object>(
						CPN_SAMPLEINTERVAL,
						CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(
								pInstance, CPN_SAMPLEINTERVAL)) };

		// The new instance has these six properties replacing the same-named ones, or adding them
		// if absent. pInstance is left as it was, so its path and InstanceID are still read from
		// it below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// key<string> = InstanceID - CIMObjectPath
		javax.cim.CIMProperty<?>[] keyProps = new javax.cim.CIMProperty<?>[] { 
				new javax.cim.CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID)) };

		// Only the key list changes: scheme, host, port, namespace, class name and XML schema name
		// are copied as they are. The single InstanceID key is rebuilt as a string, and a missing
		// InstanceID leaves a key with a null value.
		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied to the retyped copy, so the instance handed to setCIMInstance has
		// both the converted values and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns the counter as UnsignedInteger64, whether it is already typed or held as a decimal
	 * string. "18446744073709551615" is the largest value accepted. A negative or non-numeric
	 * string, or a missing property, yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				// Any value that is not already UnsignedInteger64 is assumed to be a String. A
				// failed cast or parse is caught and printed to standard error, and the property
				// becomes null.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the value as a String, or null when the property is absent or its value is not a
	 * String, because the failed cast is caught.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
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
	 * Accepts a value that is already a CIMDateTimeAbsolute, or a string that the
	 * CIMDateTimeAbsolute constructor can parse. Anything else, including text the constructor
	 * rejects, yields null after the stack trace is printed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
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
	 * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	// Workaround for WSMan - End

	/**
	 * resetSelectedStats
	 * 
	 * class = CIM_Statistics
	 * 
	 * type = uint32
	 * 
	 * Resets some of a collection of statistics for this Statistics object. The
	 * identities of the statistics to be reset are specified by the string
	 * array argument SelectedStatistics, whose values should correspond to the
	 * values of the ElementName properties of the StatisticalData instances
	 * associated to this instance. The operation returns 0 if the reset of all
	 * the selected statistics was executed and completed, 1 if the reset was
	 * executed but did not complete, 2 if the reset failed, and 3 if any of the
	 * requested statistics is not contained in this collection. Any other value
	 * indicates an error. In a subclass, the set of valid return codes for this
	 * operation should be specified using a ValueMap qualifier on the method.
	 * The strings to be put into the ValueMap qualifier shall be 0 ?
	 * Completed, 1 - Not Completed, 2 - Failed, 3 - Subset Not Supported, .. ==
	 * DMTF Reserved ..
	 * 
	 * @param pSelectedStatistics
	 *            String[]
	 * @return UnsignedInteger32
	 * @exception WBEMException
	 *                if operation fails
	 */
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
			throws WBEMException {
		// Every Throwable is replaced by a new WBEMException with CIM_ERR_FAILED. This includes a
		// WBEMException from the server and a ClassCastException on the result, so callers see
		// neither the original error code nor its message.
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;

			// The method is invoked on the path of the instance currently held. On the WSMan path,
			// that is the rebuilt path whose only key is InstanceID.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"ResetSelectedStats", inParams, outParams);

			// The codes follow the table above: 0 completed, 1 not completed, 2 failed, 3 subset
			// not supported. A null result is returned as null, and any other type is caught above
			// as a failure.
			return ((UnsignedInteger32) obj);
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
