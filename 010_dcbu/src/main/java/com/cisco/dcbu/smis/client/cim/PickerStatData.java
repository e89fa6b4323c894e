/*
 * Wraps one CIM instance of picker statistics. It holds six unsigned 64-bit counters for pick and
 * put successes, failures and retries, three datetime values, InstanceID as the sole key, and
 * three descriptive strings. The constructor stores the instance as given, or, for a client whose
 * string form contains WSManClient, runs typeConversion. That method uses four private readers to
 * turn string values into UnsignedInteger64, CIMDateTimeAbsolute, CIMDateTimeInterval or String,
 * and rebuilds the object path keyed by InstanceID. Setters reject null and write through the
 * inherited setPropertyValue with a fixed CIM type, while getters cast the stored value.
 * resetSelectedStats calls an extrinsic method on the instance's own path through the shared
 * client.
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

public class PickerStatData extends CIMBase implements CIM_PickerStatData {

	private static final String mClassVersion = "2.7.0";
	/**
	 * InstanceID is the only key, so typeConversion builds the object path with this single
	 * binding.
	 */
	private static final String[] mKeys = {"InstanceID",};
	
	private static final String CPN_PICKSUCCESSES = "PickSuccesses";
	private static final String CPN_PICKFAILURES = "PickFailures";
	private static final String CPN_PICKRETRIES = "PickRetries";
	private static final String CPN_PUTSUCCESSES = "PutSuccesses";
	private static final String CPN_PUTFAILURES = "PutFailures";
	private static final String CPN_PUTRETRIES = "PutRetries";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * Constructor.
	 */
	public PickerStatData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// instances obtained through a WSManClient need their property values converted to the proper types
		if( pWBEMClient.toString().contains("WSManClient")){
			// Replaces the instance handed to super with a derived copy whose counters and times
			// are typed objects instead of their string forms.
			this.typeConversion(pCIMInstance);
		} else {
			// Any client other than WSMan keeps the instance unchanged.
			setCIMInstance(pCIMInstance);
		}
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
	public void setPickSuccesses(UnsignedInteger64 pPickSuccesses) throws IllegalArgumentException {
		if(null == pPickSuccesses) throw new IllegalArgumentException();
		// All six counters use UINT64_T, the same type typeConversion gives them as
		// UnsignedInteger64 values.
		setPropertyValue(CPN_PICKSUCCESSES, CIMDataType.UINT64_T, pPickSuccesses );
	}

	@Override
	public UnsignedInteger64 getPickSuccesses() {
		
		// The cast is unchecked, so a stored value of any other type throws ClassCastException,
		// and the other getters here behave the same way.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PICKSUCCESSES);
	}
	
	@Override
	public void setPickFailures(UnsignedInteger64 pPickFailures) throws IllegalArgumentException {
		if(null == pPickFailures) throw new IllegalArgumentException();
		setPropertyValue(CPN_PICKFAILURES, CIMDataType.UINT64_T, pPickFailures );
	}

	@Override
	public UnsignedInteger64 getPickFailures() {
		
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PICKFAILURES);
	}
	
	@Override
	public void setPickRetries(UnsignedInteger64 pPickRetries) throws IllegalArgumentException {
		if(null == pPickRetries) throw new IllegalArgumentException();
		setPropertyValue(CPN_PICKRETRIES, CIMDataType.UINT64_T, pPickRetries );
	}

	@Override
	public UnsignedInteger64 getPickRetries() {
		
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PICKRETRIES);
	}
	
	@Override
	public void setPutSuccesses(UnsignedInteger64 pPutSuccesses) throws IllegalArgumentException {
		if(null == pPutSuccesses) throw new IllegalArgumentException();
		setPropertyValue(CPN_PUTSUCCESSES, CIMDataType.UINT64_T, pPutSuccesses );
	}

	@Override
	public UnsignedInteger64 getPutSuccesses() {
		
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PUTSUCCESSES);
	}
	
	@Override
	public void setPutFailures(UnsignedInteger64 pPutFailures) throws IllegalArgumentException {
		if(null == pPutFailures) throw new IllegalArgumentException();
		setPropertyValue(CPN_PUTFAILURES, CIMDataType.UINT64_T, pPutFailures );
	}

	@Override
	public UnsignedInteger64 getPutFailures() {
		
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PUTFAILURES);
	}
	
	@Override
	public void setPutRetries(UnsignedInteger64 pPutRetries) throws IllegalArgumentException {
		if(null == pPutRetries) throw new IllegalArgumentException();
		setPropertyValue(CPN_PUTRETRIES, CIMDataType.UINT64_T, pPutRetries );
	}

	@Override
	public UnsignedInteger64 getPutRetries() {
		
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PUTRETRIES);
	}
	
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(null == pInstanceID) throw new IllegalArgumentException();
		// This writes the property only and leaves the key binding in the object path as it is.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	@Override
	public String getInstanceID() {
		
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(null == pElementName) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	@Override
	public String getElementName() {
		
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	@Override
	public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
		if(null == pStartStatisticTime) throw new IllegalArgumentException();
		// Any CIMDateTime is accepted, absolute or interval, because DATETIME_T covers both kinds.
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime );
	}

	@Override
	public CIMDateTime getStartStatisticTime() {
		
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
	}
	
	@Override
	public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if(null == pStatisticTime) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime );
	}

	@Override
	public CIMDateTime getStatisticTime() {
		
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}
	
	@Override
	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		if(null == pSampleInterval) throw new IllegalArgumentException();
		// typeConversion reads SampleInterval as an interval, while the two statistic times are
		// read as absolute dates.
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval );
	}

	@Override
	public CIMDateTime getSampleInterval() {
		
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}
	
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(null == pCaption) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	@Override
	public String getCaption() {
		
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(null == pDescription) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	@Override
	public String getDescription() {
		
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * The body is empty, so calling it has no effect.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// rebuilds the instance with typed property values and typed key bindings
    private void typeConversion(CIMInstance pInstance) {

        // fix property list with proper type
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty<UnsignedInteger64>(CPN_PICKSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKSUCCESSES)),
                new CIMProperty<UnsignedInteger64>(CPN_PICKFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKFAILURES)),
                new CIMProperty<UnsignedInteger64>(CPN_PICKRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKRETRIES)),
                new CIMProperty<UnsignedInteger64>(CPN_PUTSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTSUCCESSES)),
                new CIMProperty<UnsignedInteger64>(CPN_PUTFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTFAILURES)),
                new CIMProperty<UnsignedInteger64>(CPN_PUTRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTRETRIES)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
        };
        // Only the nine typed properties are passed here. InstanceID, ElementName, Caption and
        // Description are not converted by this step.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // fix keybindings and object path
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path copies scheme, host, port, namespace, class name and schema name from the
        // original and swaps in the typed InstanceID key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The second deriveInstance attaches the rebuilt path to the already retyped instance
        // before it replaces the stored one.
        tempInst = tempInst.deriveInstance(derivedOP);       
        this.setCIMInstance(tempInst);
    }
    
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {

    	UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// A value that is already UnsignedInteger64 passes through. Otherwise it is read as a
        	// decimal string, so "42" becomes an UnsignedInteger64 of 42.
        	if(property.getValue()instanceof UnsignedInteger64){
        		propertyValue = (UnsignedInteger64)property.getValue();
        	}else{
        		try {
        			String strValue;
        			strValue = (String)property.getValue();
        			propertyValue = new UnsignedInteger64(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }

    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // No parsing happens here: a String passes through, and a value of another type
                // throws ClassCastException, which is caught so the result stays null.
                propertyValue = (String)property.getValue();
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
        

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

    	CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Absolute dates pass through, and any other value is treated as the CIM datetime
        	// string form and parsed by the CIMDateTimeAbsolute constructor.
        	if(property.getValue()instanceof CIMDateTimeAbsolute){
        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
        	}else{
        		try {
        			String strValue;
        			strValue = (String)property.getValue();
        			propertyValue = new CIMDateTimeAbsolute(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }

    /**
     * Accepts either a CIMDateTimeInterval or its string form. A string that does not parse as a
     * datetime interval throws inside the try, so the result is null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {

    	CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
        	if(property.getValue()instanceof CIMDateTimeInterval){
        		// Intervals and absolute times share DATETIME_T, so choosing this reader is what
        		// gives SampleInterval its interval type.
        		propertyValue = (CIMDateTimeInterval)property.getValue();
        	}else{
        		try {
        			String strValue;
        			strValue = (String)property.getValue();
        			propertyValue = new CIMDateTimeInterval(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
	/**
	 * Calls the extrinsic ResetSelectedStats method on this instance's object path with
	 * SelectedStatistics as input and a null output argument array. Any failure is reported as
	 * WBEMException with CIM_ERR_FAILED, whatever the underlying cause.
	 */
	@Override
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {

		try {
		// No null check is made, so a null array is passed on as the argument value.
		CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
		CIMArgument<?>[] outParams = null;
		Object obj = null;

		// The call targets the current instance's path, which after typeConversion is the rebuilt
		// path keyed by InstanceID.
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
		// A null return is passed back as null. Any other value that is not an UnsignedInteger32
		// throws ClassCastException here and ends in CIM_ERR_FAILED.
		return (UnsignedInteger32) obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
	}
}
