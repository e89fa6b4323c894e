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

/*******************************
 Java class modeled from CIM class J2eeConnectionPoolStats,
 version 2.8.0
 *******************************/
public class J2eeConnectionPoolStats extends CIMBase implements
		CIM_J2eeConnectionPoolStats {

	private final static String mClassVersion = "2.8.0";

	/**
	 * The single key named here must stay the one typeConversion places in the rebuilt object
	 * path.
	 */
	private final static String[] mKeys = { "InstanceID" };

	private final static String CPN_CLOSECOUNT = "CloseCount";
	private final static String CPN_CREATECOUNT = "CreateCount";
	private final static String CPN_FREEPOOLSIZE = "FreePoolSize";
	private final static String CPN_FREEPOOLSIZEUPPERBOUND = "FreePoolSizeUpperBound";
	private final static String CPN_FREEPOOLSIZELOWERBOUND = "FreePoolSizeLowerBound";
	private final static String CPN_FREEPOOLSIZELOWWATERMARK = "FreePoolSizeLowWaterMark";
	private final static String CPN_FREEPOOLSIZEHIGHWATERMARK = "FreePoolSizeHighWaterMark";
	private final static String CPN_POOLSIZE = "PoolSize";
	private final static String CPN_POOLSIZEUPPERBOUND = "PoolSizeUpperBound";
	private final static String CPN_POOLSIZELOWERBOUND = "PoolSizeLowerBound";
	private final static String CPN_POOLSIZELOWWATERMARK = "PoolSizeLowWaterMark";
	private final static String CPN_POOLSIZEHIGHWATERMARK = "PoolSizeHighWaterMark";
	private final static String CPN_WAITINGTHREADCOUNT = "WaitingThreadCount";
	private final static String CPN_WAITINGTHREADCOUNTUPPERBOUND = "WaitingThreadCountUpperBound";
	private final static String CPN_WAITINGTHREADCOUNTLOWERBOUND = "WaitingThreadCountLowerBound";
	private final static String CPN_WAITINGTHREADCOUNTLOWWATERMARK = "WaitingThreadCountLowWaterMark";
	private final static String CPN_WAITINGTHREADCOUNTHIGHWATERMARK = "WaitingThreadCountHighWaterMark";
	private final static String CPN_WAITTIME = "WaitTime";
	private final static String CPN_WAITTIMEMAXTIME = "WaitTimeMaxTime";
	private final static String CPN_WAITTIMEMINTIME = "WaitTimeMinTime";
	private final static String CPN_WAITTIMETOTALTIME = "WaitTimeTotalTime";
	private final static String CPN_USETIME = "UseTime";
	private final static String CPN_USETIMEMAXTIME = "UseTimeMaxTime";
	private final static String CPN_USETIMEMINTIME = "UseTimeMinTime";
	private final static String CPN_USETIMETOTALTIME = "UseTimeTotalTime";
	/**
	 * InstanceID is the only key property. It is read with getStringValue rather than converted,
	 * so it must arrive as a String to appear in the rebuilt path.
	 */
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_ELEMENTNAME = "ElementName";
	private final static String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private final static String CPN_STATISTICTIME = "StatisticTime";
	private final static String CPN_SAMPLEINTERVAL = "SampleInterval";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";

	public J2eeConnectionPoolStats(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// Instances fetched through a client whose toString contains "WSManClient" are rebuilt by
		// typeConversion, because their property values may arrive as Strings rather than as the
		// CIM types the getters cast to. The test looks only at that text, so a client whose
		// string form lacks it skips conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Instances from other clients keep their received types. The getter casts then rely
			// on the client already delivering UnsignedInteger64, CIMDateTime and String values.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * getClassVersion get the version of the CIM class definition from which
	 * this Java class was generated
	 * 
	 * @return the CIM class version
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * getKeyPropertyNames get CIM keys defined in this class
	 * 
	 * @return array of Strings naming the CIM keys for this class
	 */
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself. A caller that writes into it changes the keys
		// reported for every instance.
		return mKeys;
	}

	/**
	 * Set CloseCount The current number of times ManagedConnection.close has
	 * been called on the resource adapter instance.
	 * 
	 * @param pCloseCount
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pCloseCount is <i>null</i>.
	 */
	public void setCloseCount(UnsignedInteger64 pCloseCount)
			throws IllegalArgumentException {
		if (pCloseCount == null)
			throw new IllegalArgumentException();

		// Stored with CIM type UINT64, the same type typeConversion assigns, so getCloseCount's
		// cast holds whichever way the instance was built. Because of the null check above, these
		// setters never store null.
		setPropertyValue(CPN_CLOSECOUNT, CIMDataType.UINT64_T, pCloseCount);
	}

	/**
	 * Get CloseCount The current number of times ManagedConnection.close has
	 * been called on the resource adapter instance.
	 * 
	 * @return CloseCount
	 */
	public UnsignedInteger64 getCloseCount() {
		// Returns null when the property is absent or its conversion failed. A value of another
		// type would fail this cast with ClassCastException.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLOSECOUNT);
	}

	/**
	 * Set CreateCount The current number of times
	 * ManagedConnectionFactory.createManagedConnection has been called on the
	 * resource adapter instance.
	 * 
	 * @param pCreateCount
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pCreateCount is <i>null</i>.
	 */
	public void setCreateCount(UnsignedInteger64 pCreateCount)
			throws IllegalArgumentException {
		if (pCreateCount == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATECOUNT, CIMDataType.UINT64_T, pCreateCount);
	}

	/**
	 * Get CreateCount The current number of times
	 * ManagedConnectionFactory.createManagedConnection has been called on the
	 * resource adapter instance.
	 * 
	 * @return CreateCount
	 */
	public UnsignedInteger64 getCreateCount() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CREATECOUNT);
	}

	/**
	 * Set FreePoolSize The number of managed connections for this resource
	 * adapter that are currently in a pool waiting to be used.
	 * 
	 * @param pFreePoolSize
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pFreePoolSize is <i>null</i>.
	 */
	public void setFreePoolSize(UnsignedInteger64 pFreePoolSize)
			throws IllegalArgumentException {
		if (pFreePoolSize == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FREEPOOLSIZE, CIMDataType.UINT64_T, pFreePoolSize);
	}

	/**
	 * Get FreePoolSize The number of managed connections for this resource
	 * adapter that are currently in a pool waiting to be used.
	 * 
	 * @return FreePoolSize
	 */
	public UnsignedInteger64 getFreePoolSize() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FREEPOOLSIZE);
	}

	/**
	 * Set FreePoolSizeUpperBound The upper bound of the number of managed
	 * connections for this resource adapter that are currently in a pool
	 * waiting to be used.
	 * 
	 * @param pFreePoolSizeUpperBound
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pFreePoolSizeUpperBound is <i>null</i>.
	 */
	public void setFreePoolSizeUpperBound(UnsignedInteger64 pFreePoolSizeUpperBound)
			throws IllegalArgumentException {
		if (pFreePoolSizeUpperBound == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FREEPOOLSIZEUPPERBOUND, CIMDataType.UINT64_T,
				pFreePoolSizeUpperBound);
	}

	/**
	 * Get FreePoolSizeUpperBound The upper bound of the number of managed
	 * connections for this resource adapter that are currently in a pool
	 * waiting to be used.
	 * 
	 * @return FreePoolSizeUpperBound
	 */
	public UnsignedInteger64 getFreePoolSizeUpperBound() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FREEPOOLSIZEUPPERBOUND);
	}

	/**
	 * Set FreePoolSizeLowerBound The lower bound of the number of managed
	 * connections for this resource adapter that are currently in a pool
	 * waiting to be used.
	 * 
	 * @param pFreePoolSizeLowerBound
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pFreePoolSizeLowerBound is <i>null</i>.
	 */
	public void setFreePoolSizeLowerBound(UnsignedInteger64 pFreePoolSizeLowerBound)
			throws IllegalArgumentException {
		if (pFreePoolSizeLowerBound == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FREEPOOLSIZELOWERBOUND, CIMDataType.UINT64_T,
				pFreePoolSizeLowerBound);
	}

	/**
	 * Get FreePoolSizeLowerBound The lower bound of the number of managed
	 * connections for this resource adapter that are currently in a pool
	 * waiting to be used.
	 * 
	 * @return FreePoolSizeLowerBound
	 */
	public UnsignedInteger64 getFreePoolSizeLowerBound() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FREEPOOLSIZELOWERBOUND);
	}

	/**
	 * Set FreePoolSizeLowWaterMark The low water mark of the number of managed
	 * connections for this resource adapter that are currently in a pool
	 * waiting to be used.
	 * 
	 * @param pFreePoolSizeLowWaterMark
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pFreePoolSizeLowWaterMark is <i>null</i>.
	 */
	public void setFreePoolSizeLowWaterMark(
			UnsignedInteger64 pFreePoolSizeLowWaterMark)
			throws IllegalArgumentException {
		if (pFreePoolSizeLowWaterMark == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FREEPOOLSIZELOWWATERMARK, CIMDataType.UINT64_T,
				pFreePoolSizeLowWaterMark);
	}

	/**
	 * Get FreePoolSizeLowWaterMark The low water mark of the number of managed
	 * connections for this resource adapter that are currently in a pool
	 * waiting to be used.
	 * 
	 * @return FreePoolSizeLowWaterMark
	 */
	public UnsignedInteger64 getFreePoolSizeLowWaterMark() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FREEPOOLSIZELOWWATERMARK);
	}

	/**
	 * Set FreePoolSizeHighWaterMark The high water mark of the number of
	 * managed connections for this resource adapter that are currently in a
	 * pool waiting to be used.
	 * 
	 * @param pFreePoolSizeHighWaterMark
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pFreePoolSizeHighWaterMark is <i>null</i>.
	 */
	public void setFreePoolSizeHighWaterMark(UnsignedInteger64 pFreePoolSizeHighWaterMark)
			throws IllegalArgumentException {
		if (pFreePoolSizeHighWaterMark == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FREEPOOLSIZEHIGHWATERMARK, CIMDataType.UINT64_T,
				pFreePoolSizeHighWaterMark);
	}

	/**
	 * Get FreePoolSizeHighWaterMark The high water mark of the number of
	 * managed connections for this resource adapter that are currently in a
	 * pool waiting to be used.
	 * 
	 * @return FreePoolSizeHighWaterMark
	 */
	public UnsignedInteger64 getFreePoolSizeHighWaterMark() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FREEPOOLSIZEHIGHWATERMARK);
	}

	/**
	 * Set PoolSize The number of managed connections for this resource adapter
	 * currently in use.
	 * 
	 * @param pPoolSize
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pPoolSize is <i>null</i>.
	 */
	public void setPoolSize(UnsignedInteger64 pPoolSize)
			throws IllegalArgumentException {
		if (pPoolSize == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POOLSIZE, CIMDataType.UINT64_T, pPoolSize);
	}

	/**
	 * Get PoolSize The number of managed connections for this resource adapter
	 * currently in use.
	 * 
	 * @return PoolSize
	 */
	public UnsignedInteger64 getPoolSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POOLSIZE);
	}

	/**
	 * Set PoolSizeUpperBound The upper bound of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @param pPoolSizeUpperBound
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pPoolSizeUpperBound is <i>null</i>.
	 */
	public void setPoolSizeUpperBound(UnsignedInteger64 pPoolSizeUpperBound)
			throws IllegalArgumentException {
		if (pPoolSizeUpperBound == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POOLSIZEUPPERBOUND, CIMDataType.UINT64_T,
				pPoolSizeUpperBound);
	}

	/**
	 * Get PoolSizeUpperBound The upper bound of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @return PoolSizeUpperBound
	 */
	public UnsignedInteger64 getPoolSizeUpperBound() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_POOLSIZEUPPERBOUND);
	}

	/**
	 * Set PoolSizeLowerBound The lower bound of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @param pPoolSizeLowerBound
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pPoolSizeLowerBound is <i>null</i>.
	 */
	public void setPoolSizeLowerBound(UnsignedInteger64 pPoolSizeLowerBound)
			throws IllegalArgumentException {
		if (pPoolSizeLowerBound == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POOLSIZELOWERBOUND, CIMDataType.UINT64_T,
				pPoolSizeLowerBound);
	}

	/**
	 * Get PoolSizeLowerBound The lower bound of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @return PoolSizeLowerBound
	 */
	public UnsignedInteger64 getPoolSizeLowerBound() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_POOLSIZELOWERBOUND);
	}

	/**
	 * Set PoolSizeLowWaterMark The low water mark of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @param pPoolSizeLowWaterMark
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pPoolSizeLowWaterMark is <i>null</i>.
	 */
	public void setPoolSizeLowWaterMark(UnsignedInteger64 pPoolSizeLowWaterMark)
			throws IllegalArgumentException {
		if (pPoolSizeLowWaterMark == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POOLSIZELOWWATERMARK, CIMDataType.UINT64_T,
				pPoolSizeLowWaterMark);
	}

	/**
	 * Get PoolSizeLowWaterMark The low water mark of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @return PoolSizeLowWaterMark
	 */
	public UnsignedInteger64 getPoolSizeLowWaterMark() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_POOLSIZELOWWATERMARK);
	}

	/**
	 * Set PoolSizeHighWaterMark The high water mark of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @param pPoolSizeHighWaterMark
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pPoolSizeHighWaterMark is <i>null</i>.
	 */
	public void setPoolSizeHighWaterMark(UnsignedInteger64 pPoolSizeHighWaterMark)
			throws IllegalArgumentException {
		if (pPoolSizeHighWaterMark == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POOLSIZEHIGHWATERMARK, CIMDataType.UINT64_T,
				pPoolSizeHighWaterMark);
	}

	/**
	 * Get PoolSizeHighWaterMark The high water mark of the number of managed
	 * connections for this resource adapter currently in use.
	 * 
	 * @return PoolSizeHighWaterMark
	 */
	public UnsignedInteger64 getPoolSizeHighWaterMark() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_POOLSIZEHIGHWATERMARK);
	}

	/**
	 * Set WaitingThreadCount The current number of threads waiting to acquire
	 * a managed connection for this resource adapter instance.
	 * 
	 * @param pWaitingThreadCount
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitingThreadCount is <i>null</i>.
	 */
	public void setWaitingThreadCount(UnsignedInteger64 pWaitingThreadCount)
			throws IllegalArgumentException {
		if (pWaitingThreadCount == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITINGTHREADCOUNT, CIMDataType.UINT64_T,
				pWaitingThreadCount);
	}

	/**
	 * Get WaitingThreadCount The current number of threads waiting to acquire
	 * a managed connection for this resource adapter instance.
	 * 
	 * @return WaitingThreadCount
	 */
	public UnsignedInteger64 getWaitingThreadCount() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_WAITINGTHREADCOUNT);
	}

	/**
	 * Set WaitingThreadCountUpperBound The upper bound of the current number
	 * of threads waiting to acquire a managed connection for this resource
	 * adapter instance.
	 * 
	 * @param pWaitingThreadCountUpperBound
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitingThreadCountUpperBound is <i>null</i>.
	 */
	public void setWaitingThreadCountUpperBound(
			UnsignedInteger64 pWaitingThreadCountUpperBound)
			throws IllegalArgumentException {
		if (pWaitingThreadCountUpperBound == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITINGTHREADCOUNTUPPERBOUND,
				CIMDataType.UINT64_T, pWaitingThreadCountUpperBound);
	}

	/**
	 * Get WaitingThreadCountUpperBound The upper bound of the current number
	 * of threads waiting to acquire a managed connection for this resource
	 * adapter instance.
	 * 
	 * @return WaitingThreadCountUpperBound
	 */
	public UnsignedInteger64 getWaitingThreadCountUpperBound() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_WAITINGTHREADCOUNTUPPERBOUND);
	}

	/**
	 * Set WaitingThreadCountLowerBound The lower bound of the current number
	 * of threads waiting to acquire a managed connection for this resource
	 * adapter instance.
	 * 
	 * @param pWaitingThreadCountLowerBound
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitingThreadCountLowerBound is <i>null</i>.
	 */
	public void setWaitingThreadCountLowerBound(
			UnsignedInteger64 pWaitingThreadCountLowerBound)
			throws IllegalArgumentException {
		if (pWaitingThreadCountLowerBound == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITINGTHREADCOUNTLOWERBOUND,
				CIMDataType.UINT64_T, pWaitingThreadCountLowerBound);
	}

	/**
	 * Get WaitingThreadCountLowerBound The lower bound of the current number
	 * of threads waiting to acquire a managed connection for this resource
	 * adapter instance.
	 * 
	 * @return WaitingThreadCountLowerBound
	 */
	public UnsignedInteger64 getWaitingThreadCountLowerBound() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_WAITINGTHREADCOUNTLOWERBOUND);
	}

	/**
	 * Set WaitingThreadCountLowWaterMark The low water mark of the current
	 * number of threads waiting to acquire a managed connection for this
	 * resource adapter instance.
	 * 
	 * @param pWaitingThreadCountLowWaterMark
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitingThreadCountLowWaterMark is <i>null</i>.
	 */
	public void setWaitingThreadCountLowWaterMark(
			UnsignedInteger64 pWaitingThreadCountLowWaterMark)
			throws IllegalArgumentException {
		if (pWaitingThreadCountLowWaterMark == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITINGTHREADCOUNTLOWWATERMARK,
				CIMDataType.UINT64_T, pWaitingThreadCountLowWaterMark);
	}

	/**
	 * Get WaitingThreadCountLowWaterMark The low water mark of the current
	 * number of threads waiting to acquire a managed connection for this
	 * resource adapter instance.
	 * 
	 * @return WaitingThreadCountLowWaterMark
	 */
	public UnsignedInteger64 getWaitingThreadCountLowWaterMark() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_WAITINGTHREADCOUNTLOWWATERMARK);
	}

	/**
	 * Set WaitingThreadCountHighWaterMark The high water mark of the current
	 * number of threads waiting to acquire a managed connection for this
	 * resource adapter instance.
	 * 
	 * @param pWaitingThreadCountHighWaterMark
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitingThreadCountHighWaterMark is <i>null</i>.
	 */
	public void setWaitingThreadCountHighWaterMark(
			UnsignedInteger64 pWaitingThreadCountHighWaterMark)
			throws IllegalArgumentException {
		if (pWaitingThreadCountHighWaterMark == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITINGTHREADCOUNTHIGHWATERMARK,
				CIMDataType.UINT64_T, pWaitingThreadCountHighWaterMark);
	}

	/**
	 * Get WaitingThreadCountHighWaterMark The high water mark of the current
	 * number of threads waiting to acquire a managed connection for this
	 * resource adapter instance.
	 * 
	 * @return WaitingThreadCountHighWaterMark
	 */
	public UnsignedInteger64 getWaitingThreadCountHighWaterMark() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_WAITINGTHREADCOUNTHIGHWATERMARK);
	}

	/**
	 * Set WaitTime The total wait time for the WaitingThreadCount
	 * 
	 * @param pWaitTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitTime is <i>null</i>.
	 */
	public void setWaitTime(CIMDateTime pWaitTime)
			throws IllegalArgumentException {
		if (pWaitTime == null)
			throw new IllegalArgumentException();

		// Both CIMDateTimeAbsolute and CIMDateTimeInterval values fit this parameter type. Either
		// one is stored under CIM type DATETIME.
		setPropertyValue(CPN_WAITTIME, CIMDataType.DATETIME_T, pWaitTime);
	}

	/**
	 * Get WaitTime The total wait time for the WaitingThreadCount
	 * 
	 * @return WaitTime
	 */
	public CIMDateTime getWaitTime() {
		// After WS-Man conversion this holds a CIMDateTimeInterval or null, and both pass this
		// cast.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WAITTIME);
	}

	/**
	 * Set WaitTimeMaxTime The maximum wait time for a single thread waiting on
	 * WaitingThreadCount
	 * 
	 * @param pWaitTimeMaxTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitTimeMaxTime is <i>null</i>.
	 */
	public void setWaitTimeMaxTime(CIMDateTime pWaitTimeMaxTime)
			throws IllegalArgumentException {
		if (pWaitTimeMaxTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITTIMEMAXTIME, CIMDataType.DATETIME_T,
				pWaitTimeMaxTime);
	}

	/**
	 * Get WaitTimeMaxTime The maximum wait time for a single thread waiting on
	 * WaitingThreadCount
	 * 
	 * @return WaitTimeMaxTime
	 */
	public CIMDateTime getWaitTimeMaxTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WAITTIMEMAXTIME);
	}

	/**
	 * Set WaitTimeMinTime The minimum wait time for a single thread waiting on
	 * WaitingThreadCount
	 * 
	 * @param pWaitTimeMinTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitTimeMinTime is <i>null</i>.
	 */
	public void setWaitTimeMinTime(CIMDateTime pWaitTimeMinTime)
			throws IllegalArgumentException {
		if (pWaitTimeMinTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITTIMEMINTIME, CIMDataType.DATETIME_T,
				pWaitTimeMinTime);
	}

	/**
	 * Get WaitTimeMinTime The minimum wait time for a single thread waiting on
	 * WaitingThreadCount
	 * 
	 * @return WaitTimeMinTime
	 */
	public CIMDateTime getWaitTimeMinTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WAITTIMEMINTIME);
	}

	/**
	 * Set WaitTimeTotalTime The total wait time for the WaitingThreadCount
	 * 
	 * @param pWaitTimeTotalTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pWaitTimeTotalTime is <i>null</i>.
	 */
	public void setWaitTimeTotalTime(CIMDateTime pWaitTimeTotalTime)
			throws IllegalArgumentException {
		if (pWaitTimeTotalTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_WAITTIMETOTALTIME, CIMDataType.DATETIME_T,
				pWaitTimeTotalTime);
	}

	/**
	 * Get WaitTimeTotalTime The total wait time for the WaitingThreadCount
	 * 
	 * @return WaitTimeTotalTime
	 */
	public CIMDateTime getWaitTimeTotalTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_WAITTIMETOTALTIME);
	}

	/**
	 * Set UseTime The total time spent in use for a managed connection being
	 * managed by this resource adapter instance.
	 * 
	 * @param pUseTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pUseTime is <i>null</i>.
	 */
	public void setUseTime(CIMDateTime pUseTime) throws IllegalArgumentException {
		if (pUseTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_USETIME, CIMDataType.DATETIME_T, pUseTime);
	}

	/**
	 * Get UseTime The total time spent in use for a managed connection being
	 * managed by this resource adapter instance.
	 * 
	 * @return UseTime
	 */
	public CIMDateTime getUseTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_USETIME);
	}

	/**
	 * Set UseTimeMaxTime The maximum time spent in use for a single managed
	 * connection being managed by this resource adapter instance.
	 * 
	 * @param pUseTimeMaxTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pUseTimeMaxTime is <i>null</i>.
	 */
	public void setUseTimeMaxTime(CIMDateTime pUseTimeMaxTime)
			throws IllegalArgumentException {
		if (pUseTimeMaxTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_USETIMEMAXTIME, CIMDataType.DATETIME_T,
				pUseTimeMaxTime);
	}

	/**
	 * Get UseTimeMaxTime The maximum time spent in use for a single managed
	 * connection being managed by this resource adapter instance.
	 * 
	 * @return UseTimeMaxTime
	 */
	public CIMDateTime getUseTimeMaxTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_USETIMEMAXTIME);
	}

	/**
	 * Set UseTimeMinTime The minimum time spent in use for a single managed
	 * connection being managed by this resource adapter instance.
	 * 
	 * @param pUseTimeMinTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pUseTimeMinTime is <i>null</i>.
	 */
	public void setUseTimeMinTime(CIMDateTime pUseTimeMinTime)
			throws IllegalArgumentException {
		if (pUseTimeMinTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_USETIMEMINTIME, CIMDataType.DATETIME_T,
				pUseTimeMinTime);
	}

	/**
	 * Get UseTimeMinTime The minimum time spent in use for a single managed
	 * connection being managed by this resource adapter instance.
	 * 
	 * @return UseTimeMinTime
	 */
	public CIMDateTime getUseTimeMinTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_USETIMEMINTIME);
	}

	/**
	 * Set UseTimeTotalTime The total time spent in use for a managed connection
	 * being managed by this resource adapter instance.
	 * 
	 * @param pUseTimeTotalTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pUseTimeTotalTime is <i>null</i>.
	 */
	public void setUseTimeTotalTime(CIMDateTime pUseTimeTotalTime)
			throws IllegalArgumentException {
		if (pUseTimeTotalTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_USETIMETOTALTIME, CIMDataType.DATETIME_T,
				pUseTimeTotalTime);
	}

	/**
	 * Get UseTimeTotalTime The total time spent in use for a managed connection
	 * being managed by this resource adapter instance.
	 * 
	 * @return UseTimeTotalTime
	 */
	public CIMDateTime getUseTimeTotalTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_USETIMETOTALTIME);
	}

	/**
	 * Set InstanceID Within the scope of the instantiating Namespace,
	 * InstanceID opaquely and uniquely identifies an instance of this class.
	 * 
	 * @param pInstanceID
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pInstanceID is <i>null</i>.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get InstanceID Within the scope of the instantiating Namespace,
	 * InstanceID opaquely and uniquely identifies an instance of this class.
	 * 
	 * @return InstanceID
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set ElementName The user-friendly name for this instance of J2eeConnectionPoolStats.
	 * 
	 * @param pElementName
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pElementName is <i>null</i>.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get ElementName The user-friendly name for this instance of J2eeConnectionPoolStats.
	 * 
	 * @return ElementName
	 */
	public String getElementName() {
		// ElementName, Caption and Description are never touched by typeConversion. These casts
		// assume the client delivered Strings for them on every path.
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Set StartStatisticTime The time when the statistics gathering was
	 * started on this resource adapter instance.
	 * 
	 * @param pStartStatisticTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pStartStatisticTime is <i>null</i>.
	 */
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
			throws IllegalArgumentException {
		if (pStartStatisticTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
				pStartStatisticTime);
	}

	/**
	 * Get StartStatisticTime The time when the statistics gathering was
	 * started on this resource adapter instance.
	 * 
	 * @return StartStatisticTime
	 */
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_STARTSTATISTICTIME);
	}

	/**
	 * Set StatisticTime The time when the statistics were most recently
	 * updated on this resource adapter instance.
	 * 
	 * @param pStatisticTime
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pStatisticTime is <i>null</i>.
	 */
	public void setStatisticTime(CIMDateTime pStatisticTime)
			throws IllegalArgumentException {
		if (pStatisticTime == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
	}

	/**
	 * Get StatisticTime The time when the statistics were most recently
	 * updated on this resource adapter instance.
	 * 
	 * @return StatisticTime
	 */
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}

	/**
	 * Set SampleInterval The sampling interval time for the current resource
	 * adapter instance.
	 * 
	 * @param pSampleInterval
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pSampleInterval is <i>null</i>.
	 */
	public void setSampleInterval(CIMDateTime pSampleInterval)
			throws IllegalArgumentException {
		if (pSampleInterval == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
				pSampleInterval);
	}

	/**
	 * Get SampleInterval The sampling interval time for the current resource
	 * adapter instance.
	 * 
	 * @return SampleInterval
	 */
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}

	/**
	 * Set Caption
	 * 
	 * @param pCaption
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pCaption is <i>null</i>.
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get Caption
	 * 
	 * @return Caption
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set Description
	 * 
	 * @param pDescription
	 *            value to set. Cannot be <i>null</i>.
	 * @throws IllegalArgumentException
	 *             If pDescription is <i>null</i>.
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get Description
	 * 
	 * @return Description
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * initialize Does nothing in this class.
	 * 
	 * @param pProviderHandle
	 *            a handle representing the provider that created this instance
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
		return;
	}

	/**
     * typeConversion 
     *
     * given a CIMInstance, convert property types to known good values
     *
     * @param pInstance  a CIMInstance received from WBEMClient
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // convert properties where necessary
        CIMProperty<?>[] propList = {
              new CIMProperty<UnsignedInteger64>(CPN_CLOSECOUNT,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CLOSECOUNT))
            , new CIMProperty<UnsignedInteger64>(CPN_CREATECOUNT,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CREATECOUNT))
            , new CIMProperty<UnsignedInteger64>(CPN_FREEPOOLSIZE,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FREEPOOLSIZE))
            , new CIMProperty<UnsignedInteger64>(CPN_FREEPOOLSIZEUPPERBOUND,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FREEPOOLSIZEUPPERBOUND))
            , new CIMProperty<UnsignedInteger64>(CPN_FREEPOOLSIZELOWERBOUND,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FREEPOOLSIZELOWERBOUND))
            , new CIMProperty<UnsignedInteger64>(CPN_FREEPOOLSIZELOWWATERMARK,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FREEPOOLSIZELOWWATERMARK))
            , new CIMProperty<UnsignedInteger64>(CPN_FREEPOOLSIZEHIGHWATERMARK,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FREEPOOLSIZEHIGHWATERMARK))
            , new CIMProperty<UnsignedInteger64>(CPN_POOLSIZE,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POOLSIZE))
            , new CIMProperty<UnsignedInteger64>(CPN_POOLSIZEUPPERBOUND,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POOLSIZEUPPERBOUND))
            , new CIMProperty<UnsignedInteger64>(CPN_POOLSIZELOWERBOUND,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POOLSIZELOWERBOUND))
            , new CIMProperty<UnsignedInteger64>(CPN_POOLSIZELOWWATERMARK,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POOLSIZELOWWATERMARK))
            , new CIMProperty<UnsignedInteger64>(CPN_POOLSIZEHIGHWATERMARK,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POOLSIZEHIGHWATERMARK))
            , new CIMProperty<UnsignedInteger64>(CPN_WAITINGTHREADCOUNT,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WAITINGTHREADCOUNT))
            , new CIMProperty<UnsignedInteger64>(CPN_WAITINGTHREADCOUNTUPPERBOUND,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WAITINGTHREADCOUNTUPPERBOUND))
            , new CIMProperty<UnsignedInteger64>(CPN_WAITINGTHREADCOUNTLOWERBOUND,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WAITINGTHREADCOUNTLOWERBOUND))
            , new CIMProperty<UnsignedInteger64>(CPN_WAITINGTHREADCOUNTLOWWATERMARK,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WAITINGTHREADCOUNTLOWWATERMARK))
            , new CIMProperty<UnsignedInteger64>(CPN_WAITINGTHREADCOUNTHIGHWATERMARK,
              CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WAITINGTHREADCOUNTHIGHWATERMARK))
            , new CIMProperty<CIMDateTimeInterval>(CPN_WAITTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_WAITTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_WAITTIMEMAXTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_WAITTIMEMAXTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_WAITTIMEMINTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_WAITTIMEMINTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_WAITTIMETOTALTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_WAITTIMETOTALTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_USETIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_USETIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_USETIMEMAXTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_USETIMEMAXTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_USETIMEMINTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_USETIMEMINTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_USETIMETOTALTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_USETIMETOTALTIME))
            , new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME))
            , new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME,
              CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME))
            , new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL,
              CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
        };

        // Only the listed numeric and datetime properties are replaced. InstanceID, ElementName,
        // Caption and Description keep the values as received. A listed property whose conversion
        // failed ends up null instead of holding the raw text. deriveInstance returns a new
        // instance, so pInstance itself is left as received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Get keys explicit to this class
        CIMProperty<?>[] keyProps = {
            new CIMProperty<String>(CPN_INSTANCEID,
              CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };

        // set the object path
        CIMObjectPath op = pInstance.getObjectPath();

        // The rebuilt path keeps the scheme, host, port, namespace, class name and schema of the
        // received path. InstanceID is its only key, the same single key mKeys reports. Any other
        // key in the received path is not carried over. A missing or non-String InstanceID leaves
        // that key value null.
        CIMObjectPath derivedOP = new CIMObjectPath(
              op.getScheme()
            , op.getHost()
            , op.getPort()
            , op.getNamespace()
            , op.getObjectName()
            , keyProps
            , op.getXmlSchemaName()
            );

        // copy converted instance to this obj
        setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }

	/**
     * getUnsignedInteger64Value
     *
     * @param pInstance     CIMInstance received from WBEM Client
     * @param pPropName     name of property to access
     * 
     * @return              the converted UnsignedInteger64 property
     */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        // Null remains the result whenever the property is absent from pInstance or its conversion
        // fails.
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
  
        if (null != property)
        {
        	// A value that is already typed is used as is. Instances whose client delivers typed
        	// values therefore pass through without parsing.
        	if (property.getValue() instanceof UnsignedInteger64)
        	{
        		propertyValue = (UnsignedInteger64)property.getValue();
        	}
        	else
        	{
	            // try converting
	            try
	            {
	            	// The cast throws ClassCastException for a value of any other type. The
	            	// constructor rejects text that is not a non-negative integer within 64 bits,
	            	// and a null value fails here too. All of these are caught below and give
	            	// null. For example "42" becomes 42, while "-1" or "abc" become null.
	            	String strValue = (String)property.getValue();
	                propertyValue = new UnsignedInteger64(strValue);
	            }
	            catch (Throwable th)
	            {
	            	// Failures are only printed to standard error. The caller gets null, the same
	            	// result as an absent property, and cannot tell the two apart.
	            	th.printStackTrace();
	            }
        	}
        }

        return propertyValue;
    }

    /**
     * getCIMDateTimeAbsoluteValue
     *
     * @param pInstance     CIMInstance received from WBEM Client
     * @param pPropName     name of property to access
     * 
     * @return              the converted DateTimeAbsolute property
     */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
  
        if (null != property)
        {
        	// CIMDateTimeAbsolute is a subtype of CIMDateTime, so a value kept or parsed here
        	// passes the CIMDateTime casts in the datetime getters.
        	if (property.getValue() instanceof CIMDateTimeAbsolute)
        	{
        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
        	}
        	else
        	{
	            // try converting
	            try
	            {
	            	// A non-String value, a null value, or text not in CIM absolute datetime form
	            	// throws here and is caught below, leaving the result null.
	            	String strValue = (String)property.getValue();
	                propertyValue = new CIMDateTimeAbsolute(strValue);
	            }
	            catch (Throwable th)
	            {
	            	th.printStackTrace();
	            }
        	}
        }

        return propertyValue;
    }

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
   private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
        	if (property.getValue() instanceof CIMDateTimeInterval)
        	{
        		propertyValue = (CIMDateTimeInterval)property.getValue();
        	}
        	else
        	{
	            try
	            {
	            	String strValue = (String)property.getValue();
	                propertyValue = new CIMDateTimeInterval(strValue);
	            }
	            catch (Throwable th)
	            {
	            	th.printStackTrace();
	            }
        	}
        }

        return propertyValue;
    }

    /**
     * getStringValue
     *
     * @param pInstance     CIMInstance received from WBEM Client
     * @param pPropName     name of property to access
     * 
     * @return              the String property
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
 
        if (null != property)
        {
            // try converting
            try
            {
                // A String value is returned as is. A value of any other type throws
                // ClassCastException, which is caught and yields null.
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
            	th.printStackTrace();
            }
        }

        return propertyValue;
    }
    
    /**
	 * InvokeMethod: GetStartTime
	 * 
	 * Get the time when the statistics gathering was started on 
	 * this resource adapter instance. 
	 * 
	 * @return UnsignedInteger64  start time
	 */
    public UnsignedInteger64 getStartTime() throws WBEMException {
		
		// argument lists for settings
		CIMArgument<?> inParams[] = null;
		CIMArgument<?> outParams[] = null;
		Object obj = null; 
		
		try { 
			// Any failure inside the try is rethrown as WBEMException with CIM_ERR_FAILED, and the
			// original cause and message are not kept. That includes a ClassCastException when the
			// result is not an UnsignedInteger64.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), 
					"GetStartTime", inParams, outParams);
			// The method's return value is passed back directly. A null return gives null, since
			// casting null succeeds.
			return (UnsignedInteger64) obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    

    /**
	 * InvokeMethod: GetLastSampleTime
	 * 
	 * Get the last time when the statistics were sampled.
	 * 
	 * @return UnsignedInteger64  last sampled time
	 */
    public UnsignedInteger64 getLastSampleTime() throws WBEMException {
		
		// argument lists for settings
		CIMArgument<?> inParams[] = null;
		CIMArgument<?> outParams[] = null;
		Object obj = null; 
		
		try { 
			// Same mapping as getStartTime: every failure, including a result of another type,
			// surfaces as CIM_ERR_FAILED without its cause.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), 
					"GetLastSampleTime", inParams, outParams);
			return (UnsignedInteger64) obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
    
    /**
	 * InvokeMethod: ResetSelectedStats
	 * 
	 * Reset selected statistics. The selection is passed to the invoked
	 * method as SelectedStatistics.
	 * 
	 * @param pSelectedStatistics  names of the statistics to be reset
	 * 
	 * @return UnsignedInteger32  Execution result of the method
	 */
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
		
		// argument lists for settings
		CIMArgument<?> inParams[] = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
		CIMArgument<?> outParams[] = null;
		Object obj = null; 
		
		try { 
			// The call targets the path of the stored instance. After WS-Man conversion that is
			// the rebuilt path, with InstanceID as its only key.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), 
					"ResetSelectedStats", inParams, outParams);
			// A null return passes through as null. A result of any type other than
			// UnsignedInteger32 ends in the catch below.
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
