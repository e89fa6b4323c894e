/*
 * Wraps one CIM instance, identified by the six key properties listed in mKeys, and exposes its
 * fifteen properties through paired getters and setters that all address the instance by the CPN_
 * name constants. The constructor decides what gets stored. When the client's toString contains
 * "WSManClient" it runs typeConversion, which retypes TypeOfDocument to uint16, rebuilds
 * PolicyKeywords as a string array and rebuilds the object path with the six keys as strings; any
 * other client's instance goes to setCIMInstance as received. Getters read the inherited
 * mCimInstance and cast, so they depend on that choice having produced the Java types they expect.
 * Setters refuse null and pass each value with its CIMDataType to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DocumentAuthentication extends CIMBase implements CIM_DocumentAuthentication {

	/*
	 * *********************************************************************************
	 * 
	 * CLASS CONSTANTS
	 * 
	 * *********************************************************************************
	 */
    private static final String mClassVersion = "2.8.0";
    // @formatter:off
    private static final String[] mKeys = {
    	"SystemCreationClassName",
    	"SystemName",
    	"PolicyRuleCreationClassName",
    	"PolicyRuleName",
    	"CreationClassName",
    	"PolicyConditionName"
    };
    // @formatter:on

	/*
	 * *********************************************************************************
	 * 
	 * INSTANCE CONSTANTS
	 * 
	 * *********************************************************************************
	 */
	private static final String CPN_TYPEOFDOCUMENT = "TypeOfDocument";
	private static final String CPN_OTHERDOCUMENT = "OtherDocument";
	private static final String CPN_DOCUMENTIDENTIFIER = "DocumentIdentifier";
	/**
	 * The six key-name constants from here to CPN_POLICYCONDITIONNAME spell the same names as
	 * mKeys; typeConversion builds its key list from these constants while getKeyPropertyNames
	 * reports mKeys, so a rename has to be made in both places.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYCONDITIONNAME = "PolicyConditionName";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/*
	 * *********************************************************************************
	 * 
	 * CONSTRUCTORS
	 * 
	 * *********************************************************************************
	 */
	public DocumentAuthentication(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The raw instance goes to the CIMBase constructor first; the branch below then decides
		// which instance setCIMInstance finally receives.
		super(pWBEMClient, pCIMInstance);
        
        // The transport is recognised only by the client's toString text; a client whose string
        // lacks "WSManClient" skips the retyping, so its instance must already carry the Java
        // types the getters cast to.
        if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}		
	}

    /*
	 * *********************************************************************************
	 * 
	 * PUBLIC INTERFACE
	 * 
	 * *********************************************************************************
	 */    
    @Override
    public String getClassVersion() {
        // mClassVersion is a fixed string and is read nowhere else in this class.
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static mKeys array itself, in the same order typeConversion uses for
        // keyProps.
        return mKeys;
    }

	/*
	 * TypeOfDocument
	 */
	@Override
	public void setTypeOfDocument(UnsignedInteger16 pTypeOfDocument) throws IllegalArgumentException {
		// Each setter throws IllegalArgumentException on null before touching the instance, so no
		// setter can clear a property.
		if (pTypeOfDocument == null) {
			throw new IllegalArgumentException();
		}
		// UINT16_T is the same data type typeConversion assigns to this property, so the stored
		// type is the same whichever route set it.
		setPropertyValue(CPN_TYPEOFDOCUMENT, CIMDataType.UINT16_T, pTypeOfDocument);
	}	
	
	@Override
	public UnsignedInteger16 getTypeOfDocument() {
		// Over WSMan this property is retyped by typeConversion. A value that failed to parse is
		// stored as null and comes back as null.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFDOCUMENT);
	}

	/*
	 * OtherDocument
	 */
	@Override
	public void setOtherDocument(String pOtherDocument) throws IllegalArgumentException {
		if (pOtherDocument == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERDOCUMENT, CIMDataType.STRING_T, pOtherDocument);
	}	
	
	@Override
	public String getOtherDocument() {
		// A property that is absent or holds null reads back as null; a value of another Java type
		// fails this cast with ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_OTHERDOCUMENT);
	}

	/*
	 * DocumentIdentifier
	 */
	@Override
	public void setDocumentIdentifier(String pDocumentIdentifier) throws IllegalArgumentException {
		if (pDocumentIdentifier == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DOCUMENTIDENTIFIER, CIMDataType.STRING_T, pDocumentIdentifier);
	}	
	
	@Override
	public String getDocumentIdentifier() {
		return (String) mCimInstance.getPropertyValue(CPN_DOCUMENTIDENTIFIER);
	}

	/*
	 * SystemCreationClassName
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}	
	
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/*
	 * SystemName
	 */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}	
	
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/*
	 * PolicyRuleCreationClassName
	 */
	@Override
	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}	
	
	@Override
	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	/*
	 * PolicyRuleName
	 */
	@Override
	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}	
	
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/*
	 * CreationClassName
	 */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}	
	
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/*
	 * PolicyConditionName
	 */
	@Override
	public void setPolicyConditionName(String pPolicyConditionName) throws IllegalArgumentException {
		if (pPolicyConditionName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
	}	
	
	@Override
	public String getPolicyConditionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	/*
	 * CommonName
	 */
	@Override
	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}	
	
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/*
	 * PolicyKeywords
	 */
	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}
		// PolicyKeywords is the one array-valued property; STRING_ARRAY_T here matches the type
		// typeConversion gives it, and the getter casts to String[].
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}	
	
	@Override
	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	/*
	 * InstanceID
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}	
	
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/*
	 * Caption
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}	
	
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/*
	 * Description
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}	
	
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/*
	 * ElementName
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}	
	
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    
    /*
	 * *********************************************************************************
	 * 
	 * PRIVATE INTERFACE
	 * 
	 * *********************************************************************************
	 */

    /**
	 * When using WSMan, some property (i.e. 'number' types) arrives as String. A Type Conversion is needed to ensure some
	 * properties are retrieved in the appropriate type.
	 * 
     * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
    	UnsignedInteger16 value;
    	CIMDataType ct;
		// Only TypeOfDocument and PolicyKeywords are retyped. The other non-key properties keep the
		// Java type the client delivered.
		value = getUnsignedInteger16Value(pInstance, CPN_TYPEOFDOCUMENT);
		ct = CIMDataType.UINT16_T;
		// Deriving from pInstance with just these two properties leaves every unlisted property
		// with its received value and type.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<UnsignedInteger16>(CPN_TYPEOFDOCUMENT, ct, value),
			new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
		};
		// tempInst still carries pInstance's original object path; the last step replaces that
		// path with one built from the retyped keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

    	// The six key values are read as strings; one whose value is not a String fails the cast
    	// inside getStringValue and enters the path as null.
    	String value1, value2, value3, value4, value5, value6;
    	CIMDataType ct1, ct2, ct3, ct4, ct5, ct6;
		value1 = getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME);
		ct1 = CIMDataType.STRING_T;
		value2 = getStringValue(pInstance, CPN_SYSTEMNAME);
		ct2 = CIMDataType.STRING_T;
		value3 = getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME);
		ct3 = CIMDataType.STRING_T;
		value4 = getStringValue(pInstance, CPN_POLICYRULENAME);
		ct4 = CIMDataType.STRING_T;
		value5 = getStringValue(pInstance, CPN_CREATIONCLASSNAME);
		ct5 = CIMDataType.STRING_T;
		value6 = getStringValue(pInstance, CPN_POLICYCONDITIONNAME);
		ct6 = CIMDataType.STRING_T;
		// keyProps follows mKeys order and types every key as STRING_T.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, ct1, value1),
			new CIMProperty<String>(CPN_SYSTEMNAME, ct2, value2),
			new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, ct3, value3),
			new CIMProperty<String>(CPN_POLICYRULENAME, ct4, value4),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, ct5, value5),
			new CIMProperty<String>(CPN_POLICYCONDITIONNAME, ct6, value6),
		};

		// Only the key list differs from the received path: scheme, host, port, namespace, class
		// name and XML schema name are copied across.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());

		// Properties are retyped before the path is swapped, on the same derived copy, and only
		// that result reaches setCIMInstance, so on this branch pInstance itself is never stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Gives null when pInstance has no such property. Example: the string "3" becomes
	 * UnsignedInteger16 3, while "abc" is not a number and "70000" lies outside 0..65535, so both
	 * throw in the constructor and come back as null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null == property)
			return propertyValue;
		
		// Checked first so that a value already of the target type skips parsing and is returned
		// unchanged.
		if (property.getValue() instanceof UnsignedInteger16) {
			propertyValue = (UnsignedInteger16)property.getValue();	
		}
		else {
			// Every value that is not uint16 is treated as text: a non-String fails the cast and a
			// bad string fails the constructor, and in either case the Throwable is printed and
			// null is returned.
			try{
				String strValue = (String) property.getValue();
				propertyValue = new UnsignedInteger16(strValue);
			}
			catch(Throwable th){
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}

	/**
	 * Returns the value when it is a String and null when the property is missing; any other value
	 * type fails the cast, which is printed, and also yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null == property)
			return propertyValue;
		
		try{
			propertyValue = (String) property.getValue();
		}
		catch(Throwable th){
			th.printStackTrace();
		}
		
		return propertyValue;
	}
}
