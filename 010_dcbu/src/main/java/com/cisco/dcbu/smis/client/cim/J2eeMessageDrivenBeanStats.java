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
 * The Class J2eeMessageDrivenBeanStats.
 */
public class J2eeMessageDrivenBeanStats extends CIMBase implements
		CIM_J2eeMessageDrivenBeanStats {

	/**
	 * The cim class version this class represents. It can be accessed by
	 * <i>getClassVersion()</i>. 
	 */
	private static final String mClassVersion = "2.8.0";

	/** The collection of key properties. */
	private static final String[] mKeys = { "InstanceID"
	};
	/* Property Definitions */

	private static final String CPN_MESSAGECOUNT = "MessageCount";
	private static final String CPN_CREATECOUNT = "CreateCount";
	private static final String CPN_REMOVECOUNT = "RemoveCount";
	/**
	 * InstanceID must match the single entry in mKeys and the key property built in
	 * typeConversion.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	private static final String CPN_STATISTICTIME = "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * The constructor.
	 * 
	 * @param pWBEMClient
	 *            the WBEM client
	 * @param pCIMInstance
	 *            the CIM instance
	 */
	public J2eeMessageDrivenBeanStats(final WBEMClient pWBEMClient,
			final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WSMan clients are detected only by the client's toString text. Their property values may
		// arrive untyped, so they are rebuilt with CIM types before being stored. Other clients
		// keep the instance exactly as received.
		if (pWBEMClient.toString().contains("WSManClient")) {
			this.typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Gets the class version.
	 * 
	 * @return The cim class version this class represents.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Gets the key property names.
	 * 
	 * @return the key property names defined for this CIM class
	 */
	public String[] getKeyPropertyNames() {
		// The same array is returned on every call, so a caller that changes it changes it for all
		// instances.
		return mKeys;
	}

	/**
	 * Sets the message count.
	 * 
	 * @param pMessageCount
	 *            the new message count
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setMessageCount(final UnsignedInteger64 pMessageCount)
			throws IllegalArgumentException {
		// Null is always rejected, so none of these setters can clear a property. The same rule
		// applies to every setter below.
		if (null == pMessageCount) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_MESSAGECOUNT, CIMDataType.UINT64_T,
				pMessageCount);
	}
	/**
	 * Gets the message count.
	 * 
	 * @return the message count 
	 */

	public UnsignedInteger64 getMessageCount() {
		// The cast assumes the stored value is an UnsignedInteger64. On WSMan this is guaranteed
		// by typeConversion; on other clients it depends on the instance received.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MESSAGECOUNT);
	}
	/**
	 * Sets the create count.
	 * 
	 * @param pCreateCount
	 *            the new create count
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setCreateCount(final UnsignedInteger64 pCreateCount)
			throws IllegalArgumentException {
		if (null == pCreateCount) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_CREATECOUNT, CIMDataType.UINT64_T,
				pCreateCount);
	}
	/**
	 * Gets the create count.
	 * 
	 * @return the create count 
	 */

	public UnsignedInteger64 getCreateCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CREATECOUNT);
	}
	/**
	 * Sets the remove count.
	 * 
	 * @param pRemoveCount
	 *            the new remove count
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setRemoveCount(final UnsignedInteger64 pRemoveCount)
			throws IllegalArgumentException {
		if (null == pRemoveCount) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_REMOVECOUNT, CIMDataType.UINT64_T,
				pRemoveCount);
	}
	/**
	 * Gets the remove count.
	 * 
	 * @return the remove count 
	 */

	public UnsignedInteger64 getRemoveCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_REMOVECOUNT);
	}
	/**
	 * Sets the instance id.
	 * 
	 * @param pInstanceID
	 *            the new instance id
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setInstanceID(final String pInstanceID)
			throws IllegalArgumentException {
		if (null == pInstanceID) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,
				pInstanceID);
	}
	/**
	 * Gets the instance id.
	 * 
	 * @return the instance id 
	 */

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	/**
	 * Sets the element name.
	 * 
	 * @param pElementName
	 *            the new element name
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setElementName(final String pElementName)
			throws IllegalArgumentException {
		if (null == pElementName) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
				pElementName);
	}
	/**
	 * Gets the element name.
	 * 
	 * @return the element name 
	 */

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	/**
	 * Sets the start statistic time.
	 * 
	 * @param pStartStatisticTime
	 *            the new start statistic time
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setStartStatisticTime(final CIMDateTime pStartStatisticTime)
			throws IllegalArgumentException {
		if (null == pStartStatisticTime) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
				pStartStatisticTime);
	}
	/**
	 * Gets the start statistic time.
	 * 
	 * @return the start statistic time 
	 */

	public CIMDateTime getStartStatisticTime() {
		// The cast assumes a CIMDateTime value, or null when the property was missing or failed to
		// convert.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_STARTSTATISTICTIME);
	}
	/**
	 * Sets the statistic time.
	 * 
	 * @param pStatisticTime
	 *            the new statistic time
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setStatisticTime(final CIMDateTime pStatisticTime)
			throws IllegalArgumentException {
		if (null == pStatisticTime) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T,
				pStatisticTime);
	}
	/**
	 * Gets the statistic time.
	 * 
	 * @return the statistic time 
	 */

	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}
	/**
	 * Sets the sample interval.
	 * 
	 * @param pSampleInterval
	 *            the new sample interval
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setSampleInterval(final CIMDateTime pSampleInterval)
			throws IllegalArgumentException {
		if (null == pSampleInterval) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
				pSampleInterval);
	}
	/**
	 * Gets the sample interval.
	 * 
	 * @return the sample interval 
	 */

	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}
	/**
	 * Sets the caption.
	 * 
	 * @param pCaption
	 *            the new caption
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setCaption(final String pCaption)
			throws IllegalArgumentException {
		if (null == pCaption) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	/**
	 * Gets the caption.
	 * 
	 * @return the caption 
	 */

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	/**
	 * Sets the description.
	 * 
	 * @param pDescription
	 *            the new description
	 * 
	 * @throws IllegalArgumentException
	 */

	public void setDescription(final String pDescription)
			throws IllegalArgumentException {
		if (null == pDescription) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
				pDescription);
	}
	/**
	 * Gets the description.
	 * 
	 * @return the description 
	 */

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_J2eeMessageDrivenBeanStats#initialize
	 * (javax.wbem.provider.ProviderHandle)
	 */
	/**
	 * Initilization of the object after definition
	 * 
	 * @return void
	 * 
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Type conversion for  WSMan protocol
	 * 
	 */	
	private void typeConversion(CIMInstance pInstance)
	{
		//-- Fix type conversion for all (value, type) pairs that require implicit 
		//-- conversion.

		CIMProperty<?>[] propList = 
    	{                   
			new CIMProperty( CPN_MESSAGECOUNT,          CIMDataType.UINT64_T,        				getUnsignedInteger64Value( pInstance, CPN_MESSAGECOUNT) ),          
			new CIMProperty( CPN_CREATECOUNT,          CIMDataType.UINT64_T,        				getUnsignedInteger64Value( pInstance, CPN_CREATECOUNT) ),          
			new CIMProperty( CPN_REMOVECOUNT,          CIMDataType.UINT64_T,        				getUnsignedInteger64Value( pInstance, CPN_REMOVECOUNT) ),  
			new CIMProperty( CPN_STARTSTATISTICTIME,          CIMDataType.DATETIME_T,        				getCIMDateTimeAbsoluteValue( pInstance, CPN_STARTSTATISTICTIME) ),          
			new CIMProperty( CPN_STATISTICTIME,          CIMDataType.DATETIME_T,        				getCIMDateTimeAbsoluteValue( pInstance, CPN_STATISTICTIME) ),          
			new CIMProperty( CPN_SAMPLEINTERVAL,          CIMDataType.DATETIME_T,        				getCIMDateTimeIntervalValue( pInstance, CPN_SAMPLEINTERVAL) ),          
			
		};
		// Each listed property is replaced by a typed copy. A property that is absent or fails to
		// parse is still added, with a null value of the declared type, so the getters return null
		// rather than failing on a cast.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		// InstanceID is the only key. It is rebuilt as a String so that the object path used by
		// the extrinsic methods carries a typed key.
		CIMProperty<?>[] keyProps =  
		{
			new CIMProperty( CPN_INSTANCEID,   CIMDataType.STRING_T,    getStringValue( pInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied unchanged; only the
		// key list is replaced.
		CIMObjectPath derivedOP =
			new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

	    // The values are derived first and the path second, because each deriveInstance returns a
	    // new instance and only the last one is stored.
	    setCIMInstance( tempInst.deriveInstance(derivedOP) );
	}

	
	
	/**
	 * utility method used to derive UnsignedInteger64 values from passed instance
	 * 
	 */	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
	    CIMProperty <?> property = null;
		UnsignedInteger64 propertyValue = null;
		property = pInstance.getProperty(pPropName);
		if (null != property){
			// Values that are already typed are used as they are. Any other value is taken to be
			// the string form.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			// Otherwise parse the value from its string form
			else {
				try { 
					   String strValue = (String) property.getValue();
					   // A string such as "42" becomes 42. A non-string value, or a string that is
					   // not an unsigned 64-bit number, throws here, and the method returns null.
					   propertyValue = new UnsignedInteger64(strValue);
				}
				catch(Throwable th) {th.printStackTrace();}
			}
		}
		// Null means the property is missing or could not be converted. Callers cannot tell these
		// two cases apart.
		return propertyValue;
	}
	
	
	/**
	 * utility method used to derive String value from passed instance
	 * 
	 */	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
	    CIMProperty <?> property = null;
		String propertyValue = null;
		property = pInstance.getProperty(pPropName);
		if (null != property){
			try { 
				   // A value that is not a String fails the cast and yields null instead of
				   // propagating.
				   propertyValue = (String) property.getValue();
			}
			catch(Throwable th) {th.printStackTrace();}
		}
		return propertyValue;
	}
	
	/**
	 * utility method used to derive CIMDateTimeAbsolute value from passed instance
	 * 
	 */	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
	    CIMProperty <?> property = null;
		CIMDateTimeAbsolute propertyValue = null;
		property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			// Otherwise parse the value from its string form
			else {
				try { 
					   String strValue = (String) property.getValue();
					   // The string must be in CIM absolute datetime form. Anything else throws,
					   // and the method returns null.
					   propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th) {th.printStackTrace();}
			}
		}
		return propertyValue;
	}

	/**
	 * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
	{
	    CIMProperty <?> property = null;
		CIMDateTimeInterval propertyValue = null;
		property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval) property.getValue();
			}
			else {
				try {
					   String strValue = (String) property.getValue();
					   propertyValue = new CIMDateTimeInterval(strValue);
				}
				catch(Throwable th) {th.printStackTrace();}
			}
		}
		return propertyValue;
	}
	
	
    /* Method Definitions */
	
	/**
	 * Implements the getStartTime extrinsic method. 
	 */   
	public UnsignedInteger64 getStartTime() throws WBEMException {
        try
        {
            CIMArgument <?> [] inParams = null;
            CIMArgument <?> [] outParams = null;
            Object obj = null;
            // The method is invoked against the object path of the stored instance, which for
            // WSMan is the rebuilt path with the typed key.
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams );
            return (UnsignedInteger64) obj;
        }
        catch ( Throwable t )
        {
            // Every failure is reported as CIM_ERR_FAILED. This includes transport errors and a
            // result of an unexpected type, which surfaces as a ClassCastException on the cast
            // above.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }

	/**
	 * Implements the getLastSampleTime extrinsic method. 
	 */   
	public UnsignedInteger64 getLastSampleTime() throws WBEMException {
        try
        {
            CIMArgument <?> [] inParams = null;
            CIMArgument <?> [] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams );
            return (UnsignedInteger64) obj;
        }
        catch ( Throwable t )
        {
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }

	/**
	 * Implements the resetSelectedStats extrinsic method. 
	 */   
	public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException {
        try
        {
            CIMArgument <?> [] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
            CIMArgument <?> [] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams );
            // The return value is cast to UnsignedInteger32. Any other type falls into the catch
            // below and is reported as CIM_ERR_FAILED.
            return (UnsignedInteger32) obj;
        }
        catch ( Throwable t )
        {
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }

}
