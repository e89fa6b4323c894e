/*
 * Wraps a CIM instance of an association whose two key properties, Antecedent and Dependent, are
 * object-path references typed as CIM_UnitOfWorkDefinition and CIM_UnitOfWork. The constructor
 * either stores the incoming instance as given or first rebuilds it through typeConversion.
 * typeConversion turns each reference into a CIMObjectPath, parsing it from text through
 * getCIMObjectPathValue when needed, and rebuilds the instance's object path with those keys.
 * Setters reject null before writing through the inherited setPropertyValue, and getters read the
 * same property names back from the inherited mCimInstance.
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

/**
 * CIM_StartedUoW class implementation.
 */
public class StartedUoW extends CIMBase implements CIM_StartedUoW {
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String[] mKeys = new String[] { CPN_ANTECEDENT,
			CPN_DEPENDENT, };

	/**
	 * Create an instance.
	 * 
	 * @param pWBEMClient
	 *            the WBEM client
	 * @param pCIMInstance
	 *            the CIM instance
	 */
	public StartedUoW(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The client's toString text is the only test that selects conversion. When it contains
		// "WSManClient", the references may arrive as text and the instance is rebuilt with typed
		// values; otherwise the received instance is kept unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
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
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The data type carries the referenced class name, so the value is written as a typed
		// reference rather than as plain text.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_UnitOfWorkDefinition"),
				pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		// The cast assumes the stored value is a CIMObjectPath, which holds after typeConversion
		// or after a call to setAntecedent.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		// Same null rule as setAntecedent, using the CIM_UnitOfWork reference type that
		// typeConversion also uses for this key.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWork"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)  mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/** *************************************************************************
	 * convert CIMInstance properties to the proper type. This is to handle the
	 * case where all properties are strings.
	 * *************************************************************************
	 */
	private void typeConversion(CIMInstance pInstance) {

		//
		// Get all property values using strongly typed values and set them
		// into a new instance
		//
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
						new CIMDataType("CIM_UnitOfWorkDefinition"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
						new CIMDataType("CIM_UnitOfWork"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), };

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//
		// Derive the object path
		//

		@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
						new CIMDataType("CIM_UnitOfWorkDefinition"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
						new CIMDataType("CIM_UnitOfWork"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

		};

		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps the scheme, host, port, namespace, class name and schema name of the
		// received path and replaces only its keys with the typed references, so the path and the
		// properties agree.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);

		setCIMInstance(tempInst);

	}

	/** *************************************************************************
	 * get value for a CIMObjectPath property of a CIMInstance value pInstance
	 * CIMInstance object pPropName property name return CIMObjectPath value
	 * *************************************************************************
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		// Returns null when the property is absent. A CIMObjectPath value is returned as is; any
		// other value is cast to String and parsed, and any failure is printed and leaves null.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);

				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		} // end null != property
		return propertyValue;
	} // end getCIMObjectPathValue method
}
