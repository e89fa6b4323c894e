/*
 * Wraps one CIM diagnostic completion record instance and exposes a typed getter and setter for
 * each of its properties, all backed by the instance held in the inherited CIMBase state. The
 * constructor either keeps the instance as given or, for a client whose text form contains
 * "WSManClient", rebuilds it through typeConversion, which parses values that may have arrived as
 * text into unsigned integers, date-times and arrays. Setters reject null and write through the
 * inherited setPropertyValue, while getters read mCimInstance directly and cast to the expected
 * Java type. Conversion helpers print any parse failure and yield null rather than throwing.
 */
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
 * Accessors depend on the stored instance holding values of the declared types; typeConversion
 * establishes that for the WS-Man path, while other clients must already deliver typed values or
 * the getter casts fail.
 */
public class DiagnosticCompletionRecord extends CIMBase implements CIM_DiagnosticCompletionRecord {

	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.11.0";
    
	/**
	 * The single key property; typeConversion likewise puts only InstanceID into the rebuilt
	 * object path, so the two must stay in step if keys change.
	 */
	private static final String[] mKeys = { 
		"InstanceID" 
	};
	
	/**
	 * Property names shared by the accessors and by typeConversion; changing one of them here
	 * changes both the read, the write and the conversion of that property together.
	 */
	private static final String CPN_COMPLETIONSTATE   = "CompletionState";
	private static final String CPN_OTHERCOMPLETIONSTATEDESCRIPTION = "OtherCompletionStateDescription";
	private static final String CPN_ERRORCODE   = "ErrorCode";
	private static final String CPN_ERRORCOUNT   = "ErrorCount";
	private static final String CPN_LOOPSFAILED   = "LoopsFailed";
	private static final String CPN_LOOPSPASSED   = "LoopsPassed";
	private static final String CPN_INSTANCEID   = "InstanceID";
	private static final String CPN_SERVICENAME   = "ServiceName";
	private static final String CPN_MANAGEDELEMENTNAME   = "ManagedElementName";
	private static final String CPN_EXPIRATIONDATE   = "ExpirationDate";
	private static final String CPN_RECORDTYPE   = "RecordType";
	private static final String CPN_OTHERRECORDTYPEDESCRIPTION   = "OtherRecordTypeDescription";
	private static final String CPN_CREATIONTIMESTAMP   = "CreationTimeStamp";
	private static final String CPN_RECORDFORMAT   = "RecordFormat";
	private static final String CPN_RECORDDATA   = "RecordData";
	private static final String CPN_LOCALE   = "Locale";
	private static final String CPN_CAPTION   = "Caption";
	private static final String CPN_DESCRIPTION   = "Description";
	private static final String CPN_ELEMENTNAME   = "ElementName";

    /**
     * The superclass receives the raw instance first, so on the WS-Man path the typed instance
     * from typeConversion replaces it afterwards; a null client fails at toString before either
     * branch runs.
     */
    public DiagnosticCompletionRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Selection is a substring test on the client's text form, so any client whose toString
        // contains that word gets the conversion, and every other client keeps the instance
        // exactly as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);	
        } else {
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
     * Every setter follows this pattern: a null argument throws IllegalArgumentException before
     * anything is written, so no setter can clear a property to null.
     */
    public void setCompletionState(UnsignedInteger16 pCompletionState) throws IllegalArgumentException {
	    	if (pCompletionState == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_COMPLETIONSTATE, CIMDataType.UINT16_T, pCompletionState);	
    }

	public UnsignedInteger16 getCompletionState() {
		// Every getter casts the stored value, so it returns null when the value is null and
		// throws ClassCastException when the stored value has a different type, such as text left
		// unconverted.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMPLETIONSTATE);
    }
    
    
    public void setOtherCompletionStateDescription(String pOtherCompletionStateDescription) throws IllegalArgumentException {
	    	if (pOtherCompletionStateDescription == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_OTHERCOMPLETIONSTATEDESCRIPTION, CIMDataType.STRING_T, pOtherCompletionStateDescription);	
    }
    
    public String getOtherCompletionStateDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERCOMPLETIONSTATEDESCRIPTION);
    }
    
    
    /**
     * ErrorCode is stored as a string array; typeConversion passes it through getStringArrValue
     * from the superclass rather than a helper in this class.
     */
    public void setErrorCode(String[] pErrorCode) throws IllegalArgumentException {
	    	if (pErrorCode == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_ERRORCODE, CIMDataType.STRING_ARRAY_T, pErrorCode);	
    }
    
    public String[] getErrorCode() {
		return (String[]) mCimInstance.getPropertyValue(CPN_ERRORCODE);
    }
    
    
    /**
     * Written as a uint32 array, the same type getUnsignedInteger32ArrValue produces, so a WS-Man
     * instance and a value set here read back alike.
     */
    public void setErrorCount(UnsignedInteger32[] pErrorCount) throws IllegalArgumentException {
	    	if (pErrorCount == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_ERRORCOUNT, CIMDataType.UINT32_ARRAY_T, pErrorCount);	
    }
    
    public UnsignedInteger32[] getErrorCount() {
		return (UnsignedInteger32[]) mCimInstance.getPropertyValue(CPN_ERRORCOUNT);
    }
    
    
    public void setLoopsFailed(UnsignedInteger32 pLoopsFailed) throws IllegalArgumentException {
	    	if (pLoopsFailed == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_LOOPSFAILED, CIMDataType.UINT32_T, pLoopsFailed);	
    }
    
    public UnsignedInteger32 getLoopsFailed() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LOOPSFAILED);
    }
    
    
    public void setLoopsPassed(UnsignedInteger32 pLoopsPassed) throws IllegalArgumentException {
	    	if (pLoopsPassed == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_LOOPSPASSED, CIMDataType.UINT32_T, pLoopsPassed);	
    }
    
    public UnsignedInteger32 getLoopsPassed() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LOOPSPASSED);
    }
    
    
    /**
     * InstanceID is the key property; this setter updates only the property value through
     * setPropertyValue.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	    	if (pInstanceID == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);	
    }
    
    public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    
    public void setServiceName(String pServiceName) throws IllegalArgumentException {
	    	if (pServiceName == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);	
    }
    
    public String getServiceName() {
		return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
    }
    
    
    public void setManagedElementName(String pManagedElementName) throws IllegalArgumentException {
	    	if (pManagedElementName == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_MANAGEDELEMENTNAME, CIMDataType.STRING_T, pManagedElementName);	
    }
    
    public String getManagedElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_MANAGEDELEMENTNAME);
    }
    
    
    /**
     * Accepts any CIMDateTime, whereas typeConversion always builds a CIMDateTimeAbsolute for this
     * property.
     */
    public void setExpirationDate(CIMDateTime pExpirationDate) throws IllegalArgumentException {
	    	if (pExpirationDate == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_EXPIRATIONDATE, CIMDataType.DATETIME_T, pExpirationDate);	
    }
    
    /**
     * Declared as CIMDateTime so it reads both a value set here and the absolute form produced by
     * typeConversion.
     */
    public CIMDateTime getExpirationDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRATIONDATE);
    }
    
    
    public void setRecordType(UnsignedInteger16 pRecordType) throws IllegalArgumentException {
	    	if (pRecordType == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_RECORDTYPE, CIMDataType.UINT16_T, pRecordType);	
    }
    
    public UnsignedInteger16 getRecordType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RECORDTYPE);
    }
    
    
    public void setOtherRecordTypeDescription(String pOtherRecordTypeDescription) throws IllegalArgumentException {
	    	if (pOtherRecordTypeDescription == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherRecordTypeDescription);	
    }
    
    public String getOtherRecordTypeDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION);
    }
    
    
    public void setCreationTimeStamp(CIMDateTime pCreationTimeStamp) throws IllegalArgumentException {
	    	if (pCreationTimeStamp == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T, pCreationTimeStamp);	
    }
    
    public CIMDateTime getCreationTimeStamp() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CREATIONTIMESTAMP);
    }
    
    
    public void setRecordFormat(String pRecordFormat) throws IllegalArgumentException {
	    	if (pRecordFormat == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_RECORDFORMAT, CIMDataType.STRING_T, pRecordFormat);	
    }
    
    public String getRecordFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
    }
    
    
    public void setRecordData(String pRecordData) throws IllegalArgumentException {
	    	if (pRecordData == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_RECORDDATA, CIMDataType.STRING_T, pRecordData);	
    }
    
    public String getRecordData() {
		return (String) mCimInstance.getPropertyValue(CPN_RECORDDATA);
    }
    
    
    public void setLocale(String pLocale) throws IllegalArgumentException {
	    	if (pLocale == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_LOCALE, CIMDataType.STRING_T, pLocale);	
    }
    
    public String getLocale() {
		return (String) mCimInstance.getPropertyValue(CPN_LOCALE);
    }
    
    
    public void setCaption(String pCaption) throws IllegalArgumentException {
	    	if (pCaption == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);	
    }
    
    public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    
    public void setDescription(String pDescription) throws IllegalArgumentException {
	    	if (pDescription == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);	
    }
    
    public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    
    public void setElementName(String pElementName) throws IllegalArgumentException {
	    	if (pElementName == null) {
	    		throw new IllegalArgumentException();
	    	}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);	
    }
    
    public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
	/** 
	* This method is used as a place holder for derived classes.
	* 
	*/	
	public void initialize(ProviderHandle pHandle)
		throws
			WBEMException {
	}	
	
	/**
	 * Rebuilds the instance with typed values for every non-string property and the ErrorCode
	 * string array, since these may arrive as text. Other string properties are left untouched. A
	 * property that is absent or cannot be converted becomes a typed property with a null value.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Eight properties are converted here; a non-key string property not in this list keeps
		// whatever value the incoming instance carried.
		CIMProperty<?> props [] = {
			new CIMProperty<UnsignedInteger16>(CPN_COMPLETIONSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMPLETIONSTATE)),
			new CIMProperty<UnsignedInteger32[]>(CPN_ERRORCOUNT, CIMDataType.UINT32_ARRAY_T, getUnsignedInteger32ArrValue(pInstance, CPN_ERRORCOUNT)),
			new CIMProperty<UnsignedInteger32>(CPN_LOOPSFAILED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LOOPSFAILED)),
			new CIMProperty<UnsignedInteger32>(CPN_LOOPSPASSED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LOOPSPASSED)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_EXPIRATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRATIONDATE)),
			new CIMProperty<UnsignedInteger16>(CPN_RECORDTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RECORDTYPE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONTIMESTAMP)),
			new CIMProperty<String[]>(CPN_ERRORCODE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ERRORCODE))
			};
		
		// Properties in props take the place of the same-named ones in pInstance, and the
		// remaining properties carry over, giving a typed copy that still has the original object
		// path.
		CIMInstance tempInst = pInstance.deriveInstance(props); 

		// Create a CIMObjectPath derived from the original one
		// with the key fields replaced by the converted values
		CIMProperty<?> keyProps [] = {
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
			};
		// The original path supplies scheme, host, port, namespace, class name and schema name, so
		// only the key list differs in the rebuilt path.
		CIMObjectPath op = pInstance.getObjectPath();
		// The key list holds only InstanceID as read by getStringValue, so if the property is
		// absent or not a String the key value is null.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Add the object path to the instance
		CIMInstance newInst = tempInst.deriveInstance(derivedOP);
		
		// Stored only after both derivations, so the held instance has the typed properties and
		// the rebuilt path together.
		setCIMInstance(newInst);
	}
	
	/**
	 * An already typed value is returned as is; otherwise the value is cast to String and parsed,
	 * so "42" gives 42, while "70000" exceeds the 0 to 65535 range, fails, and leaves null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null; 
		CIMProperty<?> property = pInstance.getProperty(pPropName); 
		if (null != property) { 
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue(); 
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);				
				} catch (Throwable th) {
					// The failure is printed and swallowed, so the caller receives null and builds
					// a typed property with no value instead of aborting the constructor.
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}
	
	/**
	 * Handles three shapes: an existing uint32 array is kept, a string array is parsed element by
	 * element, and any other value is treated as a single string wrapped into a one-element array.
	 */
	private UnsignedInteger32[] getUnsignedInteger32ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32[] propertyValue = null; 
		CIMProperty<?> property = pInstance.getProperty(pPropName); 
		if (null != property) { 
			if (property.getValue() instanceof UnsignedInteger32[]) {
				propertyValue = (UnsignedInteger32[]) property.getValue(); 
			} else {
				try {
					// Checked before the single-string branch because casting a String[] to String
					// would throw and lose the whole value.
					if (property.getValue() instanceof String[]) {
						String [] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger32[strValueArr.length];
							// If an element fails to parse, the result is null. For example
							// ["1","x","3"] gives null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
							}
						}
					} else {
						// A lone string such as "7" becomes the one-element array [7]; a null
						// value also reaches here and fails during parsing, ending in null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger32[1];
						propertyValue[0] = new UnsignedInteger32(strValue);					
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Needed because the array was assigned before the loop; without this reset a
					// mid-array failure would return a partly filled array with null slots.
					propertyValue = null;
				}
			}
		} 
		return propertyValue;
	}
	
	/**
	 * Same pattern as the 16-bit helper with the range 0 to 4294967295, so "4294967296" fails and
	 * gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null; 
		CIMProperty<?> property = pInstance.getProperty(pPropName); 
		if (null != property) { 
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue(); 
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);				
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}
	
	/**
	 * No parsing is done; a value that is not a String fails the cast, is printed, and gives null,
	 * which typeConversion then uses as the key value.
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
	 * An existing absolute date-time is reused; otherwise the text is parsed as a CIM date-time
	 * string, and text that does not fit that format fails and leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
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
					// As in the other helpers, the failure is only printed, so the rebuilt
					// instance gets a DATETIME_T property whose value is null.
					th.printStackTrace();
				}
			}
		} 
		return propertyValue;
	}


}
