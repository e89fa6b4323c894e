/*
 * Wraps a CIM instance describing one diagnostic log record and exposes each of its properties
 * through typed getters and setters keyed by the CPN_ names. The constructor decides how the
 * backing instance is stored. For a client whose toString mentions WSManClient, it runs
 * typeConversion, which uses three lenient helper readers to turn the date and record-type values
 * into CIMDateTimeAbsolute and UnsignedInteger16 values and rebuilds the object path around
 * InstanceID. Otherwise the instance is stored unchanged. Setters reject null before writing
 * through the inherited setPropertyValue.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Represents one record in a chronological log that describes failures and
 * other diagnostic information.
 *
 */
public class DiagnosticRecord
    extends CIMBase
    implements CIM_DiagnosticRecord {
    
    /**
     * Class version number which is first set during development and is then updated
     * by the generating utility whenever the class model changes.
     */
    private static final String mClassVersion = "2.19.0";
    
    /**
     * Construct the array of key property names.
     */
    private static final String[] mKeys = {
        "InstanceID"
    };

    /**
     * These names are looked up verbatim in the backing instance, so each must match the CIM
     * property name exactly, including case; a mismatch makes the matching getter return null and
     * the conversion helpers treat the property as absent.
     */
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
     * Construct a new <tt>DiagnosticRecord</tt> instance.
     *
     * @param pWBEMClient WBEM client
     * @param pCIMInstance instance to back this object
     */
    public DiagnosticRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // The helpers below expect that values on the WS-Management path may arrive as strings, so
        // only that path is converted; the test matches the client's toString text, so a client
        // whose toString lacks that substring takes the plain branch.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        }else {
            setCIMInstance(pCIMInstance);
        }
        
    }
    
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, so every instance and caller see the same single
        // key name, InstanceID.
        return mKeys;
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Null is rejected before any write, so a failed call leaves the backing instance
        // untouched; every setter below follows this guard-then-write pattern, passing the CIM
        // type that matches its getter's cast.
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        // Getters cast the raw property value, so on the plain branch they assume the instance
        // already holds the right Java type; a mismatched type makes the cast throw
        // ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    @Override
    public void setServiceName(String pServiceName) throws IllegalArgumentException {
        if (pServiceName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
    }

    @Override
    public String getServiceName() {
        return (String)mCimInstance.getPropertyValue(CPN_SERVICENAME);
    }
    
    @Override
    public void setManagedElementName(String pManagedElementName) throws IllegalArgumentException {
        if (pManagedElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MANAGEDELEMENTNAME, CIMDataType.STRING_T, pManagedElementName);
    }

    @Override
    public String getManagedElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_MANAGEDELEMENTNAME);
    }
    
    @Override
    public void setExpirationDate(CIMDateTime pExpirationDate) throws IllegalArgumentException {
        if (pExpirationDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_EXPIRATIONDATE, CIMDataType.DATETIME_T, pExpirationDate);
    }

    @Override
    public CIMDateTime getExpirationDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_EXPIRATIONDATE);
    }
    
    @Override
    public void setRecordType(UnsignedInteger16 pRecordType) throws IllegalArgumentException {
        if (pRecordType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDTYPE, CIMDataType.UINT16_T, pRecordType);
    }

    @Override
    public UnsignedInteger16 getRecordType() {
        // On the WS-Management path typeConversion has already replaced a string such as "2" with
        // UnsignedInteger16 2, so this cast holds; a failed conversion leaves null, which is
        // returned as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RECORDTYPE);
    }
    
    @Override
    public void setOtherRecordTypeDescription(String pOtherRecordTypeDescription) throws IllegalArgumentException {
        if (pOtherRecordTypeDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherRecordTypeDescription);
    }

    @Override
    public String getOtherRecordTypeDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION);
    }
    
    @Override
    public void setCreationTimeStamp(CIMDateTime pCreationTimeStamp) throws IllegalArgumentException {
        if (pCreationTimeStamp == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T, pCreationTimeStamp);
    }

    @Override
    public CIMDateTime getCreationTimeStamp() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CREATIONTIMESTAMP);
    }
    
    @Override
    public void setRecordFormat(String pRecordFormat) throws IllegalArgumentException {
        if (pRecordFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDFORMAT, CIMDataType.STRING_T, pRecordFormat);
    }

    @Override
    public String getRecordFormat() {
        return (String)mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
    }
    
    @Override
    public void setRecordData(String pRecordData) throws IllegalArgumentException {
        if (pRecordData == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDDATA, CIMDataType.STRING_T, pRecordData);
    }

    @Override
    public String getRecordData() {
        return (String)mCimInstance.getPropertyValue(CPN_RECORDDATA);
    }
    
    @Override
    public void setLocale(String pLocale) throws IllegalArgumentException {
        if (pLocale == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOCALE, CIMDataType.STRING_T, pLocale);
    }

    @Override
    public String getLocale() {
        return (String)mCimInstance.getPropertyValue(CPN_LOCALE);
    }
    
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    
    /**
     * The body is empty, so provider-side initialization leaves the record in the state the
     * constructor set.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException {
    }

	/**
	 * Called only from the constructor, and on the WS-Management path it is the only place the
	 * backing instance is installed, since the plain setCIMInstance branch is skipped there.
	 */
	private void typeConversion(CIMInstance pInstance) {
		/**
		 * Converts properties received through a WS-Management client to their CIM data types
		 * and rebuilds the object path with typed key properties.
		 */
        
		CIMProperty<?>[] propList = new CIMProperty[]{
				new CIMProperty<CIMDateTimeAbsolute>(CPN_EXPIRATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRATIONDATE)),
				new CIMProperty<UnsignedInteger16>(CPN_RECORDTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RECORDTYPE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONTIMESTAMP)),
		};
		// Only the three converted properties are replaced in the derived copy; other properties
		// such as RecordData or Caption keep the values they arrived with, and a failed conversion
		// leaves its property with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key list holds only InstanceID, matching mKeys, so any other keys on the incoming
		// path are dropped from the rebuilt path.
		CIMProperty<?>[] keyProps = new CIMProperty[]{
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the keys is copied from the original path, so the rebuilt path still
		// names the same host, namespace and class.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving from tempInst rather than pInstance keeps both steps: the typed properties from
		// the first derive and the rebuilt path from this one.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	
	/**
	 * Returns null when the property is absent. A value that is not a String makes the cast throw,
	 * and the catch turns that into a printed stack trace and a null result, so the constructor
	 * does not fail.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
			try {
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		return propertyValue;
	}
	
	/**
	 * Accepts either an already typed value or a string in the CIM datetime text form. Absent
	 * properties and unparsable strings both yield null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A typed value is reused as is, so an instance that already carries
			// CIMDateTimeAbsolute passes through unchanged.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					// Parsing failures, including a non-String value or a malformed string, are
					// logged and swallowed, leaving propertyValue null so construction still
					// completes.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Has the same three outcomes as the datetime helper: a typed value is reused, a string is
	 * parsed, and anything else gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try {
					String strValue = (String)property.getValue();
					// Parses a decimal string, so "3" becomes UnsignedInteger16 3; a value outside
					// 0 to 65535 such as "70000", or a non-numeric string, throws and is caught
					// below, leaving the record type null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// A null here becomes the RecordType value in typeConversion, so getRecordType later
		// returns null instead of throwing.
		return propertyValue;
	}
	
}
