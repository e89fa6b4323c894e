package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper over a CIM_AccountIdentity instance. Its two keys are object-path references:
 * SystemElement to a CIM_Account and SameElement to a CIM_Identity. Both are typed as references,
 * not plain strings.
 */
public class AccountIdentity extends CIMBase implements CIM_AccountIdentity {
	private static final String mClassVersion = "2.8.0";
	private static final String mKeys[] = { "SystemElement", "SameElement" };

	private static final String CPN_SYSTEMELEMENT = "SystemElement";
	private static final String CPN_SAMEELEMENT = "SameElement";

	/**
	 * constructs a <code>CIM_AccountIdentity</code> instance passing in the
	 * instance output
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public AccountIdentity(final WBEMClient pWBEMClient,
			final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountIdentity#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountIdentity#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountIdentity#setSystemElement(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setSystemElement(CIMObjectPath pSystemElement)
			throws IllegalArgumentException {
		if (pSystemElement == null) {
			throw new IllegalArgumentException();
		}
		// The reference class name "CIM_Account" must match the type used for SystemElement in
		// typeConversion, or the property type differs by client.
		setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType(
				"CIM_Account"), pSystemElement);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountIdentity#getSystemElement()
	 */
	@Override
	public CIMObjectPath getSystemElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountIdentity#setSameElement(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setSameElement(CIMObjectPath pSameElement)
			throws IllegalArgumentException {
		if (pSameElement == null) {
			throw new IllegalArgumentException();
		}
		// "CIM_Identity" likewise must match the SameElement type in typeConversion.
		setPropertyValue(CPN_SAMEELEMENT, new CIMDataType(
				"CIM_Identity"), pSameElement);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_AccountIdentity#getSameElement()
	 */
	@Override
	public CIMObjectPath getSameElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SAMEELEMENT);
	}

	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to do
	}
	
	/**
	 * Derives a new <code>CimInstance</code> based on the <code>CIMInstance</code>
	 * passed in and converts the data types of all properties that are
	 * <code>java.lang.String</code> types to type <code>javax.cim.CIMObjectPath</code>.
	 * The derived instance is then set to this classes internal <code>CIMInstance</code>.
	 * 
	 * @param pInstance
	 *            A <code>CIMInstance</code> to base the derived CIMInstance from.
	 * @see javax.cim.CIMInstance#deriveInstance(javax.cim.CIMProperty[])
	 */
	private void typeConversion(final CIMInstance pInstance) {
		// Create an array of all property/data type pairs with converted data type.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_SYSTEMELEMENT,  new CIMDataType(
						"CIM_Account"), 
						(getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT))),				
				new CIMProperty<CIMObjectPath>(CPN_SAMEELEMENT, new CIMDataType("CIM_Identity"), 
						(getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)))};
		// Unlike AccountAuthentication, the two reference properties themselves are replaced here
		// with path-typed values. The same values are then used again for the object path keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// create an array of key properties containing the converted data types and values.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_SYSTEMELEMENT,  new CIMDataType(
						"CIM_Account"), 
						(getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT))),				
				new CIMProperty<CIMObjectPath>(CPN_SAMEELEMENT,  new CIMDataType(
						"CIM_Identity"), 
						(getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)))
				};
		// create a new object path with the converted data types and set the instance
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * @return the <code>CIMObjectPath</code> value of a given property. If 
	 * 			the property is not found or is not a <code>java.lang.String</code>, null 
	 * 			is passed into the property creation.
	 * 
	 * @param pInstance
	 *            The input <code>CIMInstance</code> to get the property from.
	 * @param pPropName
	 *            A <code>java.lang.String</code> representing the property name.            
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a CIMObjectPath is kept as-is. Any other value is treated as
			// the string form of a path and parsed.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
			try {
				// A value that is neither a CIMObjectPath nor a String throws ClassCastException
				// here. Like any failure to build the path, it is printed and leaves null.
				String strValue = (String)property.getValue();
				propertyValue =  new CIMObjectPath(strValue);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		}
		// Null when the property is absent or could not be turned into a path. typeConversion
		// passes that null into both the property and the key.
		return propertyValue;
	}
	
}
