/*
 * Wraps a CIM instance of account-authentication data and gives typed getters and setters over its
 * properties. The constructor chooses how the instance is stored. If the client's toString
 * contains "WSManClient", typeConversion rebuilds the instance: PolicyKeywords becomes a string
 * array and the object path is rebuilt with the six key properties as String values. Otherwise the
 * instance is kept as passed. Setters reject null and write through the inherited
 * setPropertyValue. Getters read mCimInstance directly and cast the raw value, so they see
 * whatever the constructor stored.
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

public class AccountAuthentication extends CIMBase implements
		CIM_AccountAuthentication {

	/**
	 * Version string returned by getClassVersion; it is the same for every object of this class.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * Key property names in the same order that typeConversion builds keyProps for the object
	 * path; keep both lists in step when a key is added or removed.
	 */
	private static final String mKeys[] = {
			"SystemCreationClassName",
			"SystemName",
			"PolicyRuleCreationClassName",
			"PolicyRuleName",
			"CreationClassName",
			"PolicyConditionName"
			};
	/**
	 * Property name constants shared by the setters, the getters and typeConversion, so each CIM
	 * property name is spelled in one place.
	 */
	private static final String CPN_ACCOUNTID = "AccountID";
	private static final String CPN_ACCOUNTCONTEXT = "AccountContext";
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

	/**
	 * Constructs a <code>CIM_AccountAuthentication</code> instance passing
	 * in the instance output.
	 * 
	 * @param pWBEMClient
	 *            The interface for WBEM client
	 * @param pCIMInstance
	 *            The interface for the CIM abstraction
	 */
	public AccountAuthentication(final WBEMClient pWBEMClient,
			final CIMInstance pCIMInstance) {
		// The base constructor runs first, and one of the two branches below then sets the
		// instance that every getter reads.
		super(pWBEMClient, pCIMInstance);
		// The client type is chosen by a substring test on its toString, so any client whose text
		// contains "WSManClient" takes the conversion path. A null client throws
		// NullPointerException here, after the base constructor has already run.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The WS-Management path stores a derived instance with retyped properties and a
			// rebuilt path, not pCIMInstance itself.
			typeConversion(pCIMInstance);
		} else {
			// Any other client gets the passed instance stored unchanged, with the types it
			// already carries.
			setCIMInstance(pCIMInstance);
		}
	}
	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so a caller that changes an element changes the
		// key list for every object of this class.
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setAccountID(java.lang.String)
	 */
	@Override
	public void setAccountID(String pAccountID) throws IllegalArgumentException {
		// Every setter in this class follows the same rule: null is refused with an
		// IllegalArgumentException before anything is written, so a property can't be cleared
		// through these methods.
		if (pAccountID == null) {
			throw new IllegalArgumentException();
		}
		// The value is written with the STRING_T type; how the property is replaced or added is
		// left to the inherited setPropertyValue.
		setPropertyValue(CPN_ACCOUNTID, CIMDataType.STRING_T, pAccountID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getAccountID()
	 */
	@Override
	public String getAccountID() {
		// The raw property value is cast to String; a missing property gives null, while a value
		// of another type throws ClassCastException to the caller.
		return (String) mCimInstance.getPropertyValue(CPN_ACCOUNTID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setAccountContext(java.lang.String)
	 */
	@Override
	public void setAccountContext(String pAccountContext)
			throws IllegalArgumentException {
		if (pAccountContext == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCOUNTCONTEXT, CIMDataType.STRING_T,
				pAccountContext);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getAccountContext()
	 */
	@Override
	public String getAccountContext() {
		return (String) mCimInstance.getPropertyValue(CPN_ACCOUNTCONTEXT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setSystemCreationClassName(java.lang.String)
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getSystemCreationClassName()
	 */
	@Override
	public String getSystemCreationClassName() {
		// Reads a key property; on the WS-Management path this value comes from the derived
		// instance, whose properties keep their original values apart from PolicyKeywords.
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setSystemName(java.lang.String)
	 */
	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		// Writes the instance property only; the object path built in typeConversion keeps its
		// earlier key values.
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getSystemName()
	 */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setPolicyRuleCreationClassName(java.lang.String)
	 */
	@Override
	public void setPolicyRuleCreationClassName(
			String pPolicyRuleCreationClassName)
			throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME,
				CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getPolicyRuleCreationClassName()
	 */
	@Override
	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setPolicyRuleName(java.lang.String)
	 */
	@Override
	public void setPolicyRuleName(String pPolicyRuleName)
			throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T,
				pPolicyRuleName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getPolicyRuleName()
	 */
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setCreationClassName(java.lang.String)
	 */
	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getCreationClassName()
	 */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setPolicyConditionName(java.lang.String)
	 */
	@Override
	public void setPolicyConditionName(String pPolicyConditionName)
			throws IllegalArgumentException {
		if (pPolicyConditionName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T,
				pPolicyConditionName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getPolicyConditionName()
	 */
	@Override
	public String getPolicyConditionName() {
		// Like the other getters, this reads the current instance on every call, so a value set
		// through the matching setter shows up here at once.
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setCommonName(java.lang.String)
	 */
	@Override
	public void setCommonName(String pCommonName)
			throws IllegalArgumentException {
		if (pCommonName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getCommonName()
	 */
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setPolicyKeywords(java.lang.String[])
	 */
	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords)
			throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}
		// Unlike the single-valued setters, this writes the array with STRING_ARRAY_T; an empty
		// array passes the null check and is written as is.
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T,
				pPolicyKeywords);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getPolicyKeywords()
	 */
	@Override
	public String[] getPolicyKeywords() {
		// The cast to String[] relies on the property holding an array, which the WS-Management
		// conversion enforces and other clients must already supply.
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setInstanceID(java.lang.String)
	 */
	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getInstanceID()
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setCaption(java.lang.String)
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getCaption()
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getDescription()
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#setElementName(java.lang.String)
	 */
	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountAuthentication#getElementName()
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Nothing is prepared here; the object is fully usable once the constructor has set its
	 * instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to do
	}

	/**
	 * Derives a new <code>CimInstance</code> based on the <code>CIMInstance</code>
	 * passed in, typing PolicyKeywords as a String array, and rebuilds its object path with the key
	 * properties as <code>java.lang.String</code> values.
	 * The derived instance is then set to this classes internal <code>CIMInstance</code>.
	 * 
	 * @param pInstance
	 *            A <code>CIMInstance</code> to base the derived CIMInstance from.
	 * @see javax.cim.CIMInstance#deriveInstance(javax.cim.CIMProperty[])
	 */
	private void typeConversion(final CIMInstance pInstance) {
		// Only PolicyKeywords is retyped here; the object path is replaced below.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
			};
		// The first derivation replaces only PolicyKeywords with the string-array version, so
		// tempInst carries the retyped keywords while its object path is still the original.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// create an array of key properties containing the converted data types and values.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,  CIMDataType.STRING_T, 
						(getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME))),				
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
						(getStringValue(pInstance, CPN_SYSTEMNAME))),
				new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME,  CIMDataType.STRING_T, 
						(getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME))),	
				new CIMProperty<String>(CPN_POLICYRULENAME,  CIMDataType.STRING_T, 
						(getStringValue(pInstance, CPN_POLICYRULENAME))),		
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,  CIMDataType.STRING_T, 
						(getStringValue(pInstance, CPN_CREATIONCLASSNAME))),		
				new CIMProperty<String>(CPN_POLICYCONDITIONNAME,  CIMDataType.STRING_T, 
						(getStringValue(pInstance, CPN_POLICYCONDITIONNAME)))
				};
		// create a new object path with the converted data types and set the instance
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and schema name from the
		// original path and swaps in keyProps as its keys. A key property that is missing or not a
		// String becomes a key with a null value, not an error.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied to tempInst rather than pInstance so that the PolicyKeywords change
		// from the first derivation is kept; deriving from pInstance here would drop it.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * @return the String value of a given property. If the property is not found
	 * 				or is not a <code>java.lang.String</code>, null is passed into the property creation
	 * 
	 * @param pInstance
	 *            The input <code>CIMInstance</code> to get the property from.
	 * @param pPropName
	 *            A <code>java.lang.String</code> representing the property name.            
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Stays null unless a String value is read, which makes null the result for every failure
		// case below.
		String propertyValue = null;

		// A property absent from the instance leaves property null, so the method returns null
		// without trying a cast.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// The cast is the type check: a value that is not a String throws
				// ClassCastException here, which is caught below.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				// The failure is printed and then swallowed, so construction goes on and the key
				// is built with a null value instead of aborting.
				th.printStackTrace();
			}
		}
		// Returns either the property's String value or null; for example, a key holding a
		// non-String value yields null here and a null-valued key in the rebuilt path.
		return propertyValue;
	}
}
