/*
 * Wraps a javax.cim instance of a statistics class whose identity is six string keys, giving typed
 * get and set access to those keys and to InstanceID, Caption, Description and ElementName. The
 * constructor takes one of two paths. For a client whose string form contains "WSManClient", it
 * rebuilds the instance through typeConversion, which reads each key with getStringValue and puts
 * string-typed copies into a new object path. For any other client, it hands the instance to
 * setCIMInstance as given. Setters reject null and pass the value to the inherited
 * setPropertyValue with the string type, and getters cast straight from the inherited mCimInstance
 * field.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SAPStatisticalInformation extends CIMBase implements CIM_SAPStatisticalInformation {

	/***********************************************************
	 * ========================================================
	 * Static
	 * ========================================================
	 */

	private static final String mClassVersion = "2.6.0";

	/**
	 * Property names as used on the CIM instance; the first six also make up the key list below,
	 * so renaming one changes both the lookup and the key identity.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_SAPCREATIONCLASSNAME = "SAPCreationClassName";
	private static final String CPN_SAPNAME = "SAPName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Key order here matches the order in which typeConversion builds keyProps, so keep the two in
	 * step when a key is added or removed.
	 */
	private static final String[] mKeys = { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_SAPCREATIONCLASSNAME, CPN_SAPNAME, CPN_CREATIONCLASSNAME, CPN_NAME };


	/***********************************************************
	 * ========================================================
	 * Constructors
	 * ========================================================
	 */

	public SAPStatisticalInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Java requires the superclass call first; the test below then decides which instance goes
		// to setCIMInstance, and both branches use the argument itself as their source.
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text: a client whose string contains
		// "WSManClient" gets its keys retyped, and every other client keeps the instance
		// untouched.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
		setCIMInstance(pCIMInstance);
	}
	}


	/***********************************************************
	 * ========================================================
	 * Methods - from CIM_SAPStatisticalInformation
	 * ========================================================
	 */

	public String getClassVersion() {
		return mClassVersion;
	}


	public String[] getKeyPropertyNames() {
		// Returns the same static array on every call, with the six key names in declared order.
		return mKeys;
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// Only null is refused, before any property is touched, so an empty string passes through;
		// every setter in this class follows the same rule.
		if( pSystemCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	
	public String getSystemCreationClassName() {
		// The cast assumes a String value, so a value of any other Java type here fails with
		// ClassCastException.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if( pSystemName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setSAPCreationClassName(String pSAPCreationClassName) throws IllegalArgumentException {
		if( pSAPCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, pSAPCreationClassName);
	}
	
	
	public String getSAPCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SAPCREATIONCLASSNAME);
	}

	public void setSAPName(String pSAPName) throws IllegalArgumentException {
		if( pSAPName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SAPNAME, CIMDataType.STRING_T, pSAPName);
	}
	
	
	public String getSAPName() {
		return (String)mCimInstance.getPropertyValue(CPN_SAPNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if( pCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if( pName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Empty body: nothing is set up for this wrapper when a provider handle is supplied.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}

	
	// Rebuilds the instance with typed key properties in its object path
	private void typeConversion(CIMInstance pCIMInstance) {
		CIMInstance tempInst;

		// No properties are supplied for this first derivation; what this method changes comes
		// from the object path built below.
		CIMProperty<?>[] propList = new CIMProperty[0];
		tempInst = pCIMInstance.deriveInstance(propList);
		// Each key is rebuilt with an explicit STRING_T type. A key that is missing, or that holds
		// a non-String value, gives a property with a null value rather than an error; for
		// example, an instance without SAPName yields keyProps[3] with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
					getStringValue(pCIMInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_SAPCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SAPNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_SAPNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_NAME)) };

		CIMObjectPath op = pCIMInstance.getObjectPath();
		// Everything except the key list is copied from the original path, so the scheme, host,
		// port, namespace, class name and XML schema name stay the same.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);
		// On the WSMan path, the rebuilt instance, not pCIMInstance, becomes the wrapped instance.
		setCIMInstance(tempInst);
	}

	private String getStringValue(CIMInstance pCIMInstance, String pPropertyName) {
		String propertyValue = null;
		// When the property is missing, the result stays null and the try block is never entered.
		CIMProperty<?> property = pCIMInstance.getProperty(pPropertyName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return propertyValue;
	}

}
