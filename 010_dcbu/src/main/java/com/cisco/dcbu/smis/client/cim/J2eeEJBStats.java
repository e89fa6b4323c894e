/*
 * Wraps a CIM instance of an EJB statistics class with typed getters and setters, and calls its
 * extrinsic methods through the held WBEM client. The constructor picks one of two paths. If the
 * client's text form contains "WSManClient", typeConversion rebuilds the instance with typed
 * values and a key-only object path. Otherwise the instance is stored as received. Setters reject
 * null and write through setPropertyValue with an explicit CIM type, getters cast values read from
 * mCimInstance, and the three method calls all target that instance's object path.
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

public class J2eeEJBStats extends CIMBase implements CIM_J2eeEJBStats {
	private static final String mClassVersion = "2.8.0";
	
	/**
	 * Only InstanceID is a key, and typeConversion builds the derived object path from exactly
	 * this property, so the two must stay in step.
	 */
	private static final String[] mKeys = {"InstanceID"};
	
	// Properties
	private static final String CPN_CREATECOUNT = "CreateCount";
	private static final String CPN_REMOVECOUNT = "RemoveCount";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	
	
	public J2eeEJBStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch is chosen by a substring of the client's toString output, not by its type, so
		// any client whose text contains "WSManClient" gets the conversion path.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	
	@Override
	public void setCreateCount(UnsignedInteger64 pCreateCount)
			throws IllegalArgumentException {
		// Null is refused with a message-less exception before anything is written, so no setter
		// in this class can clear a property to null.
		if (pCreateCount == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_CREATECOUNT, CIMDataType.UINT64_T, pCreateCount);
	}

	@Override
	public UnsignedInteger64 getCreateCount() {
		// The stored value is cast directly, so a property holding any other type, possible on the
		// unconverted path, raises ClassCastException here.
		return (UnsignedInteger64)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_CREATECOUNT);
	}

	@Override
	public void setRemoveCount(UnsignedInteger64 pRemoveCount)
			throws IllegalArgumentException {
		if (pRemoveCount == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_REMOVECOUNT, CIMDataType.UINT64_T, pRemoveCount);
	}

	@Override
	public UnsignedInteger64 getRemoveCount() {
		return (UnsignedInteger64)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_REMOVECOUNT);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_INSTANCEID);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_ELEMENTNAME);
	}

	@Override
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
			throws IllegalArgumentException {
		if (pStartStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		// Any CIMDateTime is accepted here, absolute or interval, even though typeConversion
		// builds this property from an absolute value.
		this.setPropertyValue(J2eeEJBStats.CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
	}

	@Override
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_STARTSTATISTICTIME);
	}

	@Override
	public void setStatisticTime(CIMDateTime pStatisticTime)
			throws IllegalArgumentException {
		if (pStatisticTime == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
	}

	@Override
	public CIMDateTime getStatisticTime() {
		return (CIMDateTime)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_STATISTICTIME);
	}

	@Override
	public void setSampleInterval(CIMDateTime pSampleInterval)
			throws IllegalArgumentException {
		if (pSampleInterval == null) {
			throw new IllegalArgumentException();
		}
		// Nothing checks that the value is an interval; an absolute datetime is written just the
		// same.
		this.setPropertyValue(J2eeEJBStats.CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
	}

	@Override
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_SAMPLEINTERVAL);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_CAPTION, CIMDataType.STRING_T, pCaption);

	}

	@Override
	public String getCaption() {
		return (String)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(J2eeEJBStats.CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String)
				this.mCimInstance.getPropertyValue(J2eeEJBStats.CPN_DESCRIPTION);
	}
	
	
	private void typeConversion(CIMInstance pInstance) {
		// Only the two counters and three datetimes are converted here; ElementName, Caption and
		// Description are not in this list. A converter that fails puts a null value into its
		// property rather than aborting construction.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger64>(
				CPN_CREATECOUNT,
				CIMDataType.UINT64_T,
				getUnsignedInteger64Value(pInstance, CPN_CREATECOUNT)),
				new CIMProperty<UnsignedInteger64>(
				CPN_REMOVECOUNT,
				CIMDataType.UINT64_T,
				getUnsignedInteger64Value(pInstance, CPN_REMOVECOUNT)),
				new CIMProperty<CIMDateTimeAbsolute>(
				CPN_STARTSTATISTICTIME,
				CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty<CIMDateTimeAbsolute>(
				CPN_STATISTICTIME,
				CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty<CIMDateTimeInterval>(
				CPN_SAMPLEINTERVAL,
				CIMDataType.DATETIME_T,
				getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))};
		
		// Properties are derived first and the object path second, on the result, so the stored
		// instance carries both the converted values and the new keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key value is read from the instance's InstanceID property, not from the received
		// object path's keys.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(
					CPN_INSTANCEID,
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_INSTANCEID))};
		CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and schema name are copied from the received
		// path; only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An already typed value is used as is. Otherwise the value is treated as a decimal
			// string: for example, "42" becomes UnsignedInteger64 42.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				// A non-string value fails the cast, and a null or rejected string fails the
				// constructor. Each failure is caught, printed, and leaves null as the result.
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
	 * No conversion is attempted: a non-string value makes the cast throw, and the method returns
	 * null after printing the stack trace.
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
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A string value is handed to the CIMDateTimeAbsolute string constructor, which parses
			// the CIM datetime text form.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					// Any cast or parse failure is swallowed after printing, so callers get null
					// rather than an exception.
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
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// A string that the interval constructor rejects, such as one in absolute
					// form, ends in the catch and yields null.
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	@Override
	public UnsignedInteger64 getStartTime() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The method takes no input arguments, and no output array is supplied, so only the
			// invocation's direct return value is used.
			obj = this.mWBEMClient.invokeMethod(
					this.mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
			// A return value of another type throws ClassCastException, which the catch below
			// turns into a WBEMException.
			return (UnsignedInteger64) obj;
		} catch (Throwable t) {
			// Every Throwable, including a WBEMException from the client, becomes a new
			// CIM_ERR_FAILED exception without the original attached, so callers cannot see the
			// underlying cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger64 getLastSampleTime() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = this.mWBEMClient.invokeMethod(
					this.mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
			// As in getStartTime, the direct return value is cast to UnsignedInteger64, and a
			// mismatch ends in the CIM_ERR_FAILED path.
			return (UnsignedInteger64) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 resetSelectedStats(
			String[] pSelectedStatistics) throws WBEMException {
		try {
			// The caller's array is passed as the single SelectedStatistics string-array argument,
			// unchecked, so a null array is sent as a null value.
			CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = this.mWBEMClient.invokeMethod(
					this.mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
			// The invocation's direct return value is cast to UnsignedInteger32, and any failure
			// maps to CIM_ERR_FAILED as in the other calls.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
