/*
 * Wraps a CIM instance of error statistics for a device: five severity counts, the last error code
 * and description, and the sample's timing. It also exposes the ResetSelectedStats extrinsic
 * method. For most clients the constructor stores the instance unchanged. For a client whose
 * toString contains "WSManClient", it runs typeConversion, which turns the counts into UINT64
 * values, the two timestamps into absolute datetimes and the sample interval into a datetime
 * interval, and rebuilds the object path keyed on InstanceID alone. The typed getters then cast
 * the stored values directly, and resetSelectedStats invokes the server method on the stored
 * object path.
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
 * Statistical information for a unit of error addressable or manageable through a CIM Device object.
 * <para>
 * DeviceErrorData is a class used to represent the errors of a CIM Device object
 * </para>
 * 
 */
public class DeviceErrorData extends CIMBase implements CIM_DeviceErrorData {
	
	private static final String mClassVersion = "2.10.0";

	/**
	 * InstanceID is the only key. typeConversion builds the object path from that one property, so
	 * a change here must be made there too.
	 */
	private static final String mKeys[] = {"InstanceID"};
	
	// Property names
	private static final String CPN_INDETERMINATEERRORCOUNT = "IndeterminateErrorCount";
	private static final String CPN_CRITICALERRORCOUNT = "CriticalErrorCount";
	private static final String CPN_MAJORERRORCOUNT = "MajorErrorCount";
	private static final String CPN_MINORERRORCOUNT = "MinorErrorCount";
	private static final String CPN_WARNINGCOUNT = "WarningCount";
	/**
	 * LastErrorCode and ErrorDescription are plain strings, and typeConversion leaves them as they
	 * arrive.
	 */
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * StartStatisticTime and StatisticTime are converted as absolute datetimes and SampleInterval
	 * as an interval, although all three are declared DATETIME_T.
	 */
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient
	 *            The pointer to the CimClient object
	 * @param pCIMInstance
	 *            The CIM instance to wrap
	 */
	public DeviceErrorData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The client kind is detected by a substring of its toString. Any other client keeps the
		// value types already in the instance, and if a count or time arrives as a String, the
		// matching getter's cast throws ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else {
			// The instance is stored unchanged; the superclass constructor has already received
			// the same instance.
			setCIMInstance(pCIMInstance);
		}
		
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, not a copy.
		return mKeys;
	}

	public void setIndeterminateErrorCount(UnsignedInteger64 pIndeterminateErrorCount) throws IllegalArgumentException {
		// Each setter below follows the same pattern: it rejects null with
		// IllegalArgumentException, then passes the name, the CIM type and the value to
		// setPropertyValue.
		if (pIndeterminateErrorCount == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INDETERMINATEERRORCOUNT, CIMDataType.UINT64_T, pIndeterminateErrorCount);
	}

	public UnsignedInteger64 getIndeterminateErrorCount() {
		// Each getter casts the raw property value; a missing property gives null, and a value of
		// another type raises ClassCastException.
		return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_INDETERMINATEERRORCOUNT));
	}

	public void setCriticalErrorCount(UnsignedInteger64 pCriticalErrorCount) throws IllegalArgumentException {
		if (pCriticalErrorCount == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CRITICALERRORCOUNT, CIMDataType.UINT64_T, pCriticalErrorCount);
	}

	public UnsignedInteger64 getCriticalErrorCount() {
		return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_CRITICALERRORCOUNT));
	}

	public void setMajorErrorCount(UnsignedInteger64 pMajorErrorCount) throws IllegalArgumentException {
		if (pMajorErrorCount == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MAJORERRORCOUNT, CIMDataType.UINT64_T, pMajorErrorCount);
	}

	public UnsignedInteger64 getMajorErrorCount() {
		return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_MAJORERRORCOUNT));
	}

	public void setMinorErrorCount(UnsignedInteger64 pMinorErrorCount) throws IllegalArgumentException {
		if (pMinorErrorCount == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MINORERRORCOUNT, CIMDataType.UINT64_T, pMinorErrorCount);
	}

	public UnsignedInteger64 getMinorErrorCount() {
		return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_MINORERRORCOUNT));
	}

	public void setWarningCount(UnsignedInteger64 pWarningCount) throws IllegalArgumentException {
		if (pWarningCount == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_WARNINGCOUNT, CIMDataType.UINT64_T, pWarningCount);
	}

	public UnsignedInteger64 getWarningCount() {
		return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_WARNINGCOUNT));
	}

	public void setLastErrorCode(String pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.STRING_T, pLastErrorCode);
	}

	public String getLastErrorCode() {
		return (String) (mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) (mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) (mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) (mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * This setter accepts either kind of CIMDateTime; nothing here checks whether the value is
	 * absolute or an interval.
	 */
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
		if (pStartStatisticTime == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
	}

	/**
	 * Returns the CIMDateTime supertype; after typeConversion, the object behind it is a
	 * CIMDateTimeAbsolute.
	 */
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime) (mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME));
	}

	public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if (pStatisticTime == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
	}

	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) (mCimInstance.getPropertyValue(CPN_STATISTICTIME));
	}

	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		if (pSampleInterval == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
	}

	/**
	 * After typeConversion, the object returned here is a CIMDateTimeInterval.
	 */
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) (mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) (mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) (mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/**
	 * The body is empty, so the handle is ignored and nothing is initialized.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * Rebuilds the instance in two steps. First, deriveInstance replaces the counts and the three
	 * datetime properties with typed ones. Then a second deriveInstance attaches an object path
	 * whose only key is InstanceID, read as a string from the incoming instance. A value that is
	 * absent or cannot be converted becomes a null-valued property instead of an error, so one bad
	 * field does not stop the conversion of the others.
	 */
	@SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?> propList[] = {
            new CIMProperty<UnsignedInteger64>(CPN_INDETERMINATEERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INDETERMINATEERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_CRITICALERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CRITICALERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_MAJORERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAJORERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_MINORERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINORERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_WARNINGCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WARNINGCOUNT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
            new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
               
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        CIMProperty<?> keyProps[] = {
            new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the old
        // path; only the key binding is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is applied to tempInst, not to pInstance, so the converted values carry over
        // into the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * An UnsignedInteger64 value passes through unchanged; otherwise the value is cast to String
     * and parsed, so "12" yields 12. A non-String value or text the constructor rejects, such as
     * "abc", is caught, its stack trace is printed, and the result is null, as it is for an absent
     * property.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if (property.getValue() instanceof UnsignedInteger64){
                propertyValue = (UnsignedInteger64)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }catch (Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the property's value as a String, or null when the property is absent. A value of
     * another type fails the cast; the caught Throwable's stack trace is printed and null is
     * returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ){
            try{
                propertyValue = (String)property.getValue();
            }catch (Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * A CIMDateTimeAbsolute value passes through unchanged. A string must be in the CIM absolute
     * datetime form; other text, including an interval string, makes the constructor throw, and
     * the caught error is printed, leaving null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ){
            if (property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }else {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A CIMDateTimeInterval value passes through unchanged; a string is parsed in the CIM interval
     * form, so "00000000000500.000000:000" gives 0 days and 5 minutes. A parse failure or a
     * non-String value is caught and printed, and the result is null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ){
            if (property.getValue() instanceof CIMDateTimeInterval){
                propertyValue = (CIMDateTimeInterval)property.getValue();
            }else {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeInterval(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    

	/**
	 * Sends the chosen statistic names as a STRING_ARRAY_T argument named SelectedStatistics.
	 * outParams stays null, so no output arguments are collected and only the return value is
	 * used. The array is passed as given, without a null check.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
		UnsignedInteger32 retValue = null; 
		try {
            // specify argument values
            CIMArgument<?> inParams[] = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument<?> outParams[] = null;

            Object obj = null;
            // invoke method
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);

            // The return value is cast to UnsignedInteger32; a result of any other type throws
            // here and is turned into the exception below.
            retValue = (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from invokeMethod or a failed cast, is
            // replaced by a new WBEMException carrying only CIM_ERR_FAILED, so the server's own
            // status code and message do not reach the caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

        return retValue;
	}

}
