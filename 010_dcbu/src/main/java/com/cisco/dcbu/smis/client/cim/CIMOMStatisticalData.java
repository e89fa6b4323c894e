/*
 * Wraps one CIM instance of object-manager operation statistics so callers get typed access to its
 * properties and can call its ResetSelectedStats method. The constructor either stores the
 * instance as received or first passes it through typeConversion. typeConversion rebuilds the
 * numeric and datetime properties and the InstanceID key using the four private converters.
 * Getters read the inherited mCimInstance field and cast the stored value, while setters reject
 * null and hand the name, CIM type and value to the inherited setPropertyValue. resetSelectedStats
 * sends its request through the inherited mWBEMClient against the stored instance's object path.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class CIMOMStatisticalData extends CIMBase implements CIM_CIMOMStatisticalData {
	/**
	 * Returned unchanged by getClassVersion; it is fixed text and is not read from the server.
	 */
	private static final String				mClassVersion						= "2.19.0";
	/**
	 * Holds the one key property name, InstanceID; getKeyPropertyNames returns this shared array
	 * itself, so a caller that writes into it changes the answer for every instance.
	 */
	private static final String				mKeys[]								= new String[] {
			"InstanceID"																};
	/**
	 * Each CPN_ constant is the exact CIM property name used by both the accessors and
	 * typeConversion, so a changed spelling breaks the lookup in both places at once.
	 */
	private static final String				CPN_INSTANCEID						= "InstanceID";
	private static final String				CPN_OPERATIONTYPE					= "OperationType";
	private static final String				CPN_OTHEROPERATIONTYPE				= "OtherOperationType";
	private static final String				CPN_NUMBEROFOPERATIONS				= "NumberOfOperations";
	private static final String				CPN_CIMOMELAPSEDTIME				= "CimomElapsedTime";
	private static final String				CPN_PROVIDERELAPSEDTIME				= "ProviderElapsedTime";
	private static final String				CPN_REQUESTSIZE						= "RequestSize";
	private static final String				CPN_RESPONSESIZE					= "ResponseSize";
	private static final String				CPN_ELEMENTNAME						= "ElementName";
	private static final String				CPN_STARTSTATISTICTIME				= "StartStatisticTime";
	private static final String				CPN_STATISTICTIME					= "StatisticTime";
	private static final String				CPN_SAMPLEINTERVAL					= "SampleInterval";
	private static final String				CPN_CAPTION							= "Caption";
	private static final String				CPN_DESCRIPTION						= "Description";

	// ///////////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////////

	public CIMOMStatisticalData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the raw instance first; both branches below then call
		// setCIMInstance (typeConversion does so at its end), which replaces it with the instance
		// this class works on.
		super(pWBEMClient, pCIMInstance);
		// The branch is chosen by the client's toString text: an instance from a client whose
		// string contains WSManClient is retyped, while an instance from any other client is
		// stored exactly as passed.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// CIM_CIMOMStatisticalData
	// ///////////////////////////////////////////////////////////////////////////
	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter in this class follows this shape: a null argument throws
	 * IllegalArgumentException with no message and leaves the instance untouched, otherwise the
	 * value is written with the CIM type named in the call, here STRING_T.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		return;
	}

	public String getInstanceID() {
		// The cast assumes the stored value is a String; on the retyped path getStringValue
		// supplies a String or null, and for other clients it depends on what the server sent.
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setOperationType(UnsignedInteger16 pOperationType) throws IllegalArgumentException {
		if (pOperationType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONTYPE, CIMDataType.UINT16_T, pOperationType);
		return;
	}

	public UnsignedInteger16 getOperationType() {
		// If the server sent this property as another Java type and no conversion ran, this cast
		// throws ClassCastException instead of returning a value.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_OPERATIONTYPE);
	}

	public void setOtherOperationType(String pOtherOperationType) throws IllegalArgumentException {
		if (pOtherOperationType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHEROPERATIONTYPE, CIMDataType.STRING_T, pOtherOperationType);
		return;
	}

	public String getOtherOperationType() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHEROPERATIONTYPE);
	}

	/**
	 * Counts and sizes use UINT64_T, which matches the UnsignedInteger64 objects typeConversion
	 * builds for NumberOfOperations, RequestSize and ResponseSize.
	 */
	public void setNumberOfOperations(UnsignedInteger64 pNumberOfOperations) throws IllegalArgumentException {
		if (pNumberOfOperations == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFOPERATIONS, CIMDataType.UINT64_T, pNumberOfOperations);
		return;
	}

	public UnsignedInteger64 getNumberOfOperations() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFOPERATIONS);
	}

	/**
	 * DATETIME_T covers both CIMDateTime subclasses; typeConversion stores this property as a
	 * CIMDateTimeInterval, so reading it back from a retyped instance gives an interval.
	 */
	public void setCimomElapsedTime(CIMDateTime pCimomElapsedTime) throws IllegalArgumentException {
		if (pCimomElapsedTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CIMOMELAPSEDTIME, CIMDataType.DATETIME_T, pCimomElapsedTime);
		return;
	}

	public CIMDateTime getCimomElapsedTime() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CIMOMELAPSEDTIME);
	}

	public void setProviderElapsedTime(CIMDateTime pProviderElapsedTime) throws IllegalArgumentException {
		if (pProviderElapsedTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROVIDERELAPSEDTIME, CIMDataType.DATETIME_T, pProviderElapsedTime);
		return;
	}

	public CIMDateTime getProviderElapsedTime() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_PROVIDERELAPSEDTIME);
	}

	public void setRequestSize(UnsignedInteger64 pRequestSize) throws IllegalArgumentException {
		if (pRequestSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTSIZE, CIMDataType.UINT64_T, pRequestSize);
		return;
	}

	public UnsignedInteger64 getRequestSize() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTSIZE);
	}

	public void setResponseSize(UnsignedInteger64 pResponseSize) throws IllegalArgumentException {
		if (pResponseSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RESPONSESIZE, CIMDataType.UINT64_T, pResponseSize);
		return;
	}

	public UnsignedInteger64 getResponseSize() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RESPONSESIZE);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		return;
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * On the retyped path StartStatisticTime and StatisticTime hold absolute datetimes, unlike the
	 * two elapsed times and SampleInterval, which hold intervals.
	 */
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
		if (pStartStatisticTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
		return;
	}

	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
	}

	public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if (pStatisticTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
		return;
	}

	public CIMDateTime getStatisticTime() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}

	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		if (pSampleInterval == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
		return;
	}

	public CIMDateTime getSampleInterval() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		return;
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		return;
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Does nothing and never throws, so calling it has no effect on this object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		return;
	}

	/**
	 *  compensate for WSMan not returning property types as per the CIM Spec definitions
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){		
		// The nine non-key properties that may arrive as text are rebuilt here with their declared
		// CIM types; OtherOperationType, ElementName, Caption and Description are not in the list
		// and are not retyped. When a converter returns null, because the property is absent or
		// its text does not parse, the rebuilt property carries a null value of the right type.
		CIMProperty<?>[] propList = new CIMProperty[]{
			// non-key - fix type
			new CIMProperty(CPN_OPERATIONTYPE, 
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_OPERATIONTYPE)),
			// non-key - fix type
			new CIMProperty(CPN_NUMBEROFOPERATIONS, 
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_NUMBEROFOPERATIONS)),
			// non-key - fix type
			new CIMProperty(CPN_CIMOMELAPSEDTIME, 
					CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,CPN_CIMOMELAPSEDTIME)),
			// non-key - fix type
			new CIMProperty(CPN_PROVIDERELAPSEDTIME, 
					CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,CPN_PROVIDERELAPSEDTIME)),
			// non-key - fix type
			new CIMProperty(CPN_REQUESTSIZE, 
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_REQUESTSIZE)),
			// non-key - fix type
			new CIMProperty(CPN_RESPONSESIZE, 
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_RESPONSESIZE)),
			// non-key - fix type
			new CIMProperty(CPN_STARTSTATISTICTIME, 
					CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_STARTSTATISTICTIME)),
			// non-key - fix type
			new CIMProperty(CPN_STATISTICTIME, 
					CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_STATISTICTIME)),
			// non-key - fix type
			new CIMProperty(CPN_SAMPLEINTERVAL, 
					CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,CPN_SAMPLEINTERVAL))
			};

		// deriveInstance takes the retyped properties; at this point the object path is still the
		// original one.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key property needs to be fixed too
		CIMProperty<?>[] keyProps = new CIMProperty[]{
				new CIMProperty(CPN_INSTANCEID, 
						CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))};

		// Key values live in the object path, so the path is rebuilt with a String InstanceID key,
		// while scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
				
		// Properties are retyped first and the new path is attached second; the result of this
		// second derive is the instance that the getters and resetSelectedStats use afterwards.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent; a value that is not a String fails the cast, its
	 * stack trace is printed, and null is returned instead of an exception.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String					propertyValue					= null;

		CIMProperty<?>			property						= pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * Keeps a value that is already an UnsignedInteger16; otherwise it casts the value to String
	 * and parses it. For example, the text 42 gives 42, while 70000 lies past the 0 to 65535
	 * range, so the constructor throws, the trace is printed and null is returned. Non-numeric
	 * text also ends in the catch and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16		propertyValue					= null;

		CIMProperty<?>			property						= pInstance.getProperty(pPropName);
		if (null != property) {			
			// getValue is read twice, once for the type test and once for the cast, both from the
			// same property object.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else { 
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
	 * Same steps as the 16-bit converter, but with the range 0 to 2^64 minus 1; the text -1, for
	 * example, fails the parse and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64		propertyValue					= null;

		CIMProperty<?>			property						= pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else { 
				try {					
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Same steps for absolute datetimes: an existing CIMDateTimeAbsolute is kept, otherwise the
	 * text is parsed as a CIM datetime, and any parse failure yields null after the trace is
	 * printed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute		propertyValue					= null;

		CIMProperty<?>			property						= pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else { 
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

	/**
	 * Same steps for intervals; which converter each property is given decides which CIMDateTime
	 * subclass its getter returns later.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval		propertyValue					= null;

		CIMProperty<?>			property						= pInstance.getProperty(pPropName);
		if (null != property) {			
			if(property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval) property.getValue();
			} else { 
				try {					
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Sends the statistic names as one STRING_ARRAY_T argument named SelectedStatistics to the
	 * server method ResetSelectedStats on the stored instance's path, and returns the method's
	 * return value cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
		UnsignedInteger32 outParam_RC = null;
		try {
			CIMArgument<?> paramVals_in[] = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
			// Output arguments are not collected; only the invocation's return value reaches the
			// caller.
			CIMArgument<?> paramVals_out[] = null;
	
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", paramVals_in, paramVals_out);
			// A null return value stays null; a return value of any other type fails the cast and
			// is turned into the WBEMException below.
			outParam_RC = (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure, including a WBEMException raised by the client itself, is replaced by
			// a new WBEMException with CIM_ERR_FAILED, so the original code and message are not
			// passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		return outParam_RC;
	}

}
