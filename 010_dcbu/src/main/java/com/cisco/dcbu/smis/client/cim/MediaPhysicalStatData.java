/*
 * Wraps one CIM MediaPhysicalStatData instance and gives typed access to its scan, pick and put
 * counters, its timestamps and its descriptive strings. Getters read mCimInstance and cast the
 * value, and setters reject null and pass the name, CIM type and value to setPropertyValue. The
 * constructor checks the client: for a client whose toString contains "WSManClient" it first
 * rebuilds the instance through typeConversion and the private value helpers, which parse untyped
 * values into typed ones; for any other client it keeps the instance as it is. resetSelectedStats
 * runs the ResetSelectedStats method on the server through mWBEMClient, using the object path of
 * the stored instance.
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

public class MediaPhysicalStatData extends CIMBase implements CIM_MediaPhysicalStatData
{

    /**
     * Fixed class version string, returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * The only key property, and the same single key that typeConversion puts into the rebuilt
     * object path.
     */
    private static final String[] mKeys = {"InstanceID"};
    /**
     * Each property name must match the CIM property name exactly, because getters, setters and
     * the conversion helpers all look properties up by these strings.
     */
    private static final String CPN_SCANSUCCESSES = "ScanSuccesses";
    private static final String CPN_SCANFAILURES = "ScanFailures";
    private static final String CPN_SCANRETRIES = "ScanRetries";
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

    public MediaPhysicalStatData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
        // The base class gets the client and the raw instance before any conversion takes place.
        super(pWBEMClient, pCIMInstance);
        
        // The client type is detected only by the text of its toString, so a WS-Man client whose
        // toString lacks "WSManClient" takes the else branch and keeps untyped values.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The typed instance built here is what setCIMInstance receives, so the raw instance
            // passed to super is not the one stored for this client.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Other clients are expected to deliver typed values already, so no parsing is done.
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
     * Setters share one pattern: null throws IllegalArgumentException before anything changes, and
     * the value is written with an explicit CIM type, UINT64_T here for every counter.
     */
    public void setScanSuccesses(UnsignedInteger64 pScanSuccesses) throws IllegalArgumentException {
        if (pScanSuccesses == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANSUCCESSES, CIMDataType.UINT64_T, pScanSuccesses);
    }

    public UnsignedInteger64 getScanSuccesses() {
        // Getters cast whatever is stored, so a counter still held as a String, for example on an
        // instance that was not converted, throws ClassCastException here.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SCANSUCCESSES);
    }

    public void setScanFailures(UnsignedInteger64 pScanFailures) throws IllegalArgumentException {
        if (pScanFailures == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANFAILURES, CIMDataType.UINT64_T, pScanFailures);
    }

    public UnsignedInteger64 getScanFailures() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SCANFAILURES);
    }

    public void setScanRetries(UnsignedInteger64 pScanRetries) throws IllegalArgumentException {
        if (pScanRetries == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANRETRIES, CIMDataType.UINT64_T, pScanRetries);
    }

    public UnsignedInteger64 getScanRetries() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SCANRETRIES);
    }

    public void setPickSuccesses(UnsignedInteger64 pPickSuccesses) throws IllegalArgumentException {
        if (pPickSuccesses == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PICKSUCCESSES, CIMDataType.UINT64_T, pPickSuccesses);
    }

    public UnsignedInteger64 getPickSuccesses() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PICKSUCCESSES);
    }

    public void setPickFailures(UnsignedInteger64 pPickFailures) throws IllegalArgumentException {
        if (pPickFailures == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PICKFAILURES, CIMDataType.UINT64_T, pPickFailures);
    }

    public UnsignedInteger64 getPickFailures() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PICKFAILURES);
    }

    public void setPickRetries(UnsignedInteger64 pPickRetries) throws IllegalArgumentException {
        if (pPickRetries == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PICKRETRIES, CIMDataType.UINT64_T, pPickRetries);
    }

    public UnsignedInteger64 getPickRetries() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PICKRETRIES);
    }

    public void setPutSuccesses(UnsignedInteger64 pPutSuccesses) throws IllegalArgumentException {
        if (pPutSuccesses == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PUTSUCCESSES, CIMDataType.UINT64_T, pPutSuccesses);
    }

    public UnsignedInteger64 getPutSuccesses() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PUTSUCCESSES);
    }

    public void setPutFailures(UnsignedInteger64 pPutFailures) throws IllegalArgumentException {
        if (pPutFailures == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PUTFAILURES, CIMDataType.UINT64_T, pPutFailures);
    }

    public UnsignedInteger64 getPutFailures() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PUTFAILURES);
    }

    public void setPutRetries(UnsignedInteger64 pPutRetries) throws IllegalArgumentException {
        if (pPutRetries == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PUTRETRIES, CIMDataType.UINT64_T, pPutRetries);
    }

    public UnsignedInteger64 getPutRetries() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PUTRETRIES);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) throw new IllegalArgumentException();
		// InstanceID is the key property, yet this setter only changes the property value and does
		// not touch the object path built by typeConversion.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
        if (pStartStatisticTime == null) throw new IllegalArgumentException();
		// DATETIME_T covers both absolute times and intervals, so this setter accepts either
		// subclass of CIMDateTime.
		setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

    public CIMDateTime getStartStatisticTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
        if (pStatisticTime == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

    public CIMDateTime getStatisticTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }

    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        if (pSampleInterval == null) throw new IllegalArgumentException();
		// The parameter type lets an absolute time be stored as SampleInterval, whereas
		// typeConversion stores this property only as a CIMDateTimeInterval.
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

    public CIMDateTime getSampleInterval() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * No setup is needed for this class; the method returns without doing anything.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
    }
	
	 /**
	  * Rebuilds the instance so the counters hold UnsignedInteger64, the two timestamps hold
	  * CIMDateTimeAbsolute and SampleInterval a CIMDateTimeInterval. A property that is absent or
	  * cannot be converted gets a null
	  * value instead of failing the constructor.
	  */
	 private void typeConversion(CIMInstance pInstance)
	{
		// Only these twelve properties are replaced; ElementName, Caption, Description and
		// InstanceID pass through deriveInstance unchanged, so they keep whatever value the client
		// delivered.
		CIMProperty<?> propList[] = new CIMProperty[] {
				new CIMProperty<UnsignedInteger64>(CPN_SCANSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SCANSUCCESSES)),
		    new CIMProperty<UnsignedInteger64>(CPN_SCANFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SCANFAILURES)),
		    new CIMProperty<UnsignedInteger64>(CPN_SCANRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SCANRETRIES)),
		    new CIMProperty<UnsignedInteger64>(CPN_PICKSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKSUCCESSES)),
		    new CIMProperty<UnsignedInteger64>(CPN_PICKFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKFAILURES)),
		    new CIMProperty<UnsignedInteger64>(CPN_PICKRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PICKRETRIES)),
		    new CIMProperty<UnsignedInteger64>(CPN_PUTSUCCESSES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTSUCCESSES)),
		    new CIMProperty<UnsignedInteger64>(CPN_PUTFAILURES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTFAILURES)),
		    new CIMProperty<UnsignedInteger64>(CPN_PUTRETRIES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PUTRETRIES)),
		    new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
		    new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
		    new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
		};
		
		// deriveInstance returns a new instance with the listed properties replaced, leaving
		// pInstance unmodified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key value is read with getStringValue, so a missing or non-String InstanceID becomes
		// a null key value rather than an exception.
		CIMProperty<?> keyProps[] = new CIMProperty[] {
            new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path, and only the key list is replaced by the single InstanceID key.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				                                    op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		
		// The stored instance is the property-converted copy carrying the rebuilt path; later
		// getters and resetSelectedStats both rely on it.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value unchanged when it is already an UnsignedInteger64, otherwise parses its
	 * text; for example a String "42" becomes 42. An absent property yields null, and any parse or
	 * cast failure prints the stack trace and also yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		// getValue is called again inside each branch, so the instanceof test and the cast
    		// both see the property's current value.
    		if (property.getValue() instanceof UnsignedInteger64)
    		{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
    		else
    		{
    			try
    			{
					// The cast sits inside the try so that a value of any other non-String type
					// ends in the catch and null, not in a failure of the constructor.
					String strValue = (String)property.getValue();
					// Text the UnsignedInteger64 constructor rejects, such as a negative number or
					// non-digits, is caught below and leaves the result null.
					propertyValue = new UnsignedInteger64(strValue);
				}
    			catch (Throwable th)
    			{
					th.printStackTrace();
				}
			}
		}
    	
    	return(propertyValue);
    }

    /**
     * Reads a String property for the object path key; a missing property or a value of another
     * type gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // A null property value casts to a null String without throwing.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }

        return(propertyValue);
    }

    //Used to convert CIMDateTime into CIMDateTimeAbsolute
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	// Same flow as the counter helper: an existing CIMDateTimeAbsolute is returned as is, a
    	// String is parsed as a CIM datetime, and anything else becomes null.
    	CIMDateTimeAbsolute propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof CIMDateTimeAbsolute)
    		{
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
				try
                {
					String strValue = (String)property.getValue();
					// A string in interval form is rejected by this constructor, so a timestamp
					// delivered as an interval ends up null after conversion.
					propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
					th.printStackTrace();
				}
			}
		}
        
        return(propertyValue);
    }

    /**
     * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
    {
    	// Starts as null so that an absent property, or one whose text fails to parse, leaves
    	// SampleInterval null on the rebuilt instance.
    	CIMDateTimeInterval propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof CIMDateTimeInterval)
    		{
    			propertyValue = (CIMDateTimeInterval) property.getValue();
            }
            else
            {
				try
                {
					String strValue = (String)property.getValue();
					// A string the interval constructor does not accept, such as an absolute
					// timestamp, is caught below and gives null.
					propertyValue = new CIMDateTimeInterval(strValue);
                }
                catch (Throwable th)
                {
					th.printStackTrace();
				}
			}
		}

        return(propertyValue);
    }
    /**
     * Returns the method's UnsignedInteger32 return code; its meaning is defined by the server,
     * not by this class.
     */
    @Override
    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException
    {
        try
        {
            // The selected statistic names go to the server in one string array argument named
            // SelectedStatistics, as given; a null array is passed along unchanged.
            CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            // Output arguments are not collected, so only the return value comes back.
            CIMArgument<?>[] outParams = null;
            Object obj=null;
            // The call targets the path of the stored instance, which for a WS-Man client is the
            // rebuilt path with only the InstanceID key.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);

        return (UnsignedInteger32) obj;
        }
        catch (Throwable t)
        {
           // Every failure, whether a server WBEMException, a ClassCastException on the return
           // value or anything else, reaches the caller only as CIM_ERR_FAILED, and the original
           // exception is not attached.
           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
