package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper over a CIM_DiagnosticServiceRecord instance. Getters read straight from the wrapped
 * CIMInstance, so they always reflect whichever instance was last set.
 */
public class DiagnosticServiceRecord extends CIMBase implements
		CIM_DiagnosticServiceRecord {
	private static final String mClassVersion = "2.9.0";
	/**
	 * Must match the key list that typeConversion puts in the object path, where InstanceID is the
	 * only key.
	 */
	private static final String[] mKeys = { "InstanceID" };

	private static final String CPN_ERRORCODE = "ErrorCode";
	private static final String CPN_ERRORCOUNT = "ErrorCount";
	private static final String CPN_LOOPSFAILED = "LoopsFailed";
	private static final String CPN_LOOPSPASSED = "LoopsPassed";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_SERVICENAME = "ServiceName";
	private static final String CPN_MANAGEDELEMENTNAME = "ManagedElementName";
	private static final String CPN_EXPIRATIONDATE = "ExpirationDate";
	private static final String CPN_RECORDTYPE = "RecordType";
	private static final String CPN_OTHERRECORDTYPEDESCRIPTION = "OtherRecordTypeDescription";
	private static final String CPN_CREATIONTIMESTAMP = "CreationTimeStamp";
	private static final String CPN_RECORDFORMAT = "RecordFormat";
	private static final String CPN_RECORDDATA = "RecordData";
	private static final String CPN_LOCALE = "Locale";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The client kind is recognised only by its toString text. Instances from any other client are
	 * kept as delivered, so their non-string properties must already hold the typed values the
	 * getters cast to.
	 */
	public DiagnosticServiceRecord(WBEMClient mConn, CIMInstance pCIMInstance) {
		super(mConn, pCIMInstance);
		
		//WS-Man clients may deliver property values that need type conversion
		if(mConn.toString().contains("WSManClient"))
			this.typeConversion(pCIMInstance);
		else
			this.setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/** Array of error code ids */
	public void setErrorCode(String[] pErrorCode)
			throws IllegalArgumentException {
		// Every setter rejects null, so none of them can reset a property to null.
		if (pErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCODE, CIMDataType.STRING_ARRAY_T, pErrorCode);
	}

	/** Array of error code ids */
	public String[] getErrorCode() {
		return (String[]) mCimInstance.getPropertyValue(CPN_ERRORCODE);
	}

	/** Array of occurrence counts for errors */
	public void setErrorCount(UnsignedInteger32[] pErrorCount)
			throws IllegalArgumentException {
		if (pErrorCount == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCOUNT, CIMDataType.UINT32_ARRAY_T,
				pErrorCount);
	}

	/** Array of occurrence counts for errors */
	public UnsignedInteger32[] getErrorCount() {
		return (UnsignedInteger32[]) mCimInstance.getPropertyValue(CPN_ERRORCOUNT);
	}

	/** Returns the number of failing loops */
	public void setLoopsFailed(UnsignedInteger32 pLoopsFailed)
			throws IllegalArgumentException {
		if (pLoopsFailed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOOPSFAILED, CIMDataType.UINT32_T, pLoopsFailed);
	}

	/** Returns the number of failing loops */
	public UnsignedInteger32 getLoopsFailed() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LOOPSFAILED);
	}

	/** Returns the number of passing loops */
	public void setLoopsPassed(UnsignedInteger32 pLoopsPassed)
			throws IllegalArgumentException {
		if (pLoopsPassed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOOPSPASSED, CIMDataType.UINT32_T, pLoopsPassed);
	}

	/** Returns the number of passing loops */
	public UnsignedInteger32 getLoopsPassed() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LOOPSPASSED);
	}

	/** Uniquely identifies this record instance */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/** Uniquely identifies this record instance */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/** Returns user provided name of the test */
	public void setServiceName(String pServiceName)
			throws IllegalArgumentException {
		if (pServiceName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
	}

	/** Returns user provided name of the test */
	public String getServiceName() {
		return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
	}

	/** Name of the managed element on which the test is run */
	public void setManagedElementName(String pManagedElementName)
			throws IllegalArgumentException {
		if (pManagedElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANAGEDELEMENTNAME, CIMDataType.STRING_T,
				pManagedElementName);
	}

	/** Name of the managed element on which the test is run */
	public String getManagedElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_MANAGEDELEMENTNAME);
	}

	public void setExpirationDate(CIMDateTime pExpirationDate)
			throws IllegalArgumentException {
		if (pExpirationDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXPIRATIONDATE, CIMDataType.DATETIME_T,
				pExpirationDate);
	}

	public CIMDateTime getExpirationDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRATIONDATE);
	}

	/** Returns the type of the history record */
	public void setRecordType(UnsignedInteger16 pRecordType)
			throws IllegalArgumentException {
		if (pRecordType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECORDTYPE, CIMDataType.UINT16_T, pRecordType);
	}

	/** Returns the type of the history record */
	public UnsignedInteger16 getRecordType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RECORDTYPE);
	}

	/** A description of the other record type */
	public void setOtherRecordTypeDescription(
			String pOtherRecordTypeDescription)
			throws IllegalArgumentException {
		if (pOtherRecordTypeDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION, CIMDataType.STRING_T,
				pOtherRecordTypeDescription);
	}

	/** A description of the other record type */
	public String getOtherRecordTypeDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION);
	}

	/** Returns the time stamp when the log record was created. */
	public void setCreationTimeStamp(CIMDateTime pCreationTimeStamp)
			throws IllegalArgumentException {
		if (pCreationTimeStamp == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T,
				pCreationTimeStamp);
	}

	/** Returns the time stamp when the log record was created. */
	public CIMDateTime getCreationTimeStamp() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CREATIONTIMESTAMP);
	}

	/** Format description for 'RecordData' */
	public void setRecordFormat(String pRecordFormat)
			throws IllegalArgumentException {
		if (pRecordFormat == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECORDFORMAT, CIMDataType.STRING_T, pRecordFormat);
	}

	/** Format description for 'RecordData' */
	public String getRecordFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
	}

	/** Log record data [string encoded in accordance with 'RecordFormat'] */
	public void setRecordData(String pRecordData)
			throws IllegalArgumentException {
		if (pRecordData == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECORDDATA, CIMDataType.STRING_T, pRecordData);
	}

	/** Log record data [string encoded in accordance with 'RecordFormat'] */
	public String getRecordData() {
		return (String) mCimInstance.getPropertyValue(CPN_RECORDDATA);
	}

	/** Locale */
	public void setLocale(String pLocale) throws IllegalArgumentException {
		if (pLocale == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOCALE, CIMDataType.STRING_T, pLocale);
	}

	/** Locale */
	public String getLocale() {
		return (String) mCimInstance.getPropertyValue(CPN_LOCALE);
	}

	/** A short text string describing the record */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/** A short text string describing the record */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/** Description of the record */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/** Description of the record */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/** The user friendly name of this resource */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/** The user friendly name of this resource */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance with typed values for the six non-string properties and ErrorCode.
	 * Other string properties are not listed and pass through unchanged. A converter returns null
	 * for a missing property or text it cannot parse, and that null is what goes to deriveInstance.
	 */
	private void typeConversion(CIMInstance pCIMInstance) {
		// convert the non-string properties that may arrive as strings
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger32[]>(CPN_ERRORCOUNT,CIMDataType.UINT32_ARRAY_T,getUnsignedInteger32ArrValue(pCIMInstance,CPN_ERRORCOUNT)), 
				new CIMProperty<UnsignedInteger32>(CPN_LOOPSFAILED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pCIMInstance,CPN_LOOPSFAILED)),
				new CIMProperty<UnsignedInteger32>(CPN_LOOPSPASSED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pCIMInstance,CPN_LOOPSPASSED)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_EXPIRATIONDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pCIMInstance,CPN_EXPIRATIONDATE)),
				new CIMProperty<UnsignedInteger16>(CPN_RECORDTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_RECORDTYPE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_CREATIONTIMESTAMP,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pCIMInstance,CPN_CREATIONTIMESTAMP)),
				new CIMProperty<String[]>(CPN_ERRORCODE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_ERRORCODE)) };
		
		CIMInstance tempInst = pCIMInstance.deriveInstance(propList);
		
		// InstanceID is taken from the delivered instance unconverted, keeping the path key in
		// step with mKeys.
		CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_INSTANCEID,
				CIMDataType.STRING_T,
				getStringValue(pCIMInstance, CPN_INSTANCEID)), };
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path, and only the key list is replaced.
		CIMObjectPath op = pCIMInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
		// The path is applied last, to the already converted instance, so the stored instance
		// carries both the typed values and the rebuilt key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Accepts a typed array, a string array or a single string. For example, {"3","0"} becomes [3,
	 * 0] and "7" becomes [7]. A missing property, or a value of any other type, returns null.
	 */
	private UnsignedInteger32[] getUnsignedInteger32ArrValue(CIMInstance pCIMInstance,String pPropName) {	
		UnsignedInteger32[] propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropName);
		
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger32[]){
				propertyValue = (UnsignedInteger32[])property.getValue();
			} else {
			
				try {
					
					if(property.getValue() instanceof String[]) {						
						String[] strValueArr = (String[])property.getValue();		
						if(strValueArr != null) {
							// If any element fails to parse, the result is null.
							propertyValue = new UnsignedInteger32[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
							}
						}
						
					} else {
						// A value that is neither string nor string array fails this cast before
						// any array exists, so the result stays null.
						String strValue = (String)property.getValue();
						// Unparseable text gives null.
						propertyValue = new UnsignedInteger32[1];
						propertyValue[0] = new UnsignedInteger32(strValue);
					}
					
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
				
			}
		}
		return (propertyValue);
	}
	
	/**
	 * A typed value passes through. Otherwise the value must be decimal text from 0 to 4294967295,
	 * so "12" becomes 12. Anything else, including "-1" or a null value, returns null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pCIMInstance,String pPropName) {	
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropName);
		
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
			
				try {
					
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
					
				} catch (Throwable th) {
					th.printStackTrace();
				}
				
			}
		}
		return (propertyValue);
	}
	
	/**
	 * InstanceID is only read as text, never parsed. A non-string value returns null.
	 */
	private String getStringValue(CIMInstance pCIMInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropName);
		if (null != property) {

			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}

		}
		return (propertyValue);
	}
	
	/**
	 * Only absolute CIM datetime text is accepted. Interval text or anything else the constructor
	 * rejects returns null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pCIMInstance,String pPropName) {	
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropName);
		
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
			
				try {
					
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
					
				} catch (Throwable th) {
					th.printStackTrace();
				}
				
			}
		}
		return (propertyValue);
	}
	
	
	/**
	 * Same rules as the 32-bit form, but the range is 0 to 65535, so "70000" returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pCIMInstance,String pPropName) {	
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pCIMInstance.getProperty(pPropName);
		
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
			
				try {
					
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
					
				} catch (Throwable th) {
					th.printStackTrace();
				}
				
			}
		}
		return (propertyValue);
	}

}
