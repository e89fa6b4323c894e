/*
 * Wraps one CIM_ClassifierElementUsesFilterList instance with two reference properties, which are
 * also its keys. Antecedent is typed as a reference to CIM_FilterList, and Dependent as a
 * reference to CIM_ClassifierElement. For a client whose string form contains WSManClient,
 * construction rebuilds the instance through typeConversion, so both references become
 * CIMObjectPath values in the properties and in the object path. Getters cast values read from the
 * inherited mCimInstance, and setters reject null and pass the value with its reference type to
 * the inherited setPropertyValue.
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

public class ClassifierElementUsesFilterList extends CIMBase implements CIM_ClassifierElementUsesFilterList {

	private static final String mClassVersion = "2.7.0";

	/**
	 * typeConversion builds its key list from the same two names, so both lists must match.
	 */
	private static final String []mKeys = { "Antecedent", "Dependent" }; 
	
	// CIM property names for CIM_ClassifierElementUsesFilterList
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructor for ClassifierElementUsesFilterList
	 * @param pWBEMClient <code>WBEMClient</code>
	 * @param pCIMInstance <code>CIMInstance</code>
	 */
	public ClassifierElementUsesFilterList(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);	
		// Only the client's toString text decides whether conversion runs; any other client keeps
		// the instance exactly as received.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	} 

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"), pAntecedent);	
	}

	public CIMObjectPath getAntecedent() {
		// Returns null if the property is absent. A value of another type makes the cast throw
		// ClassCastException.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	} 

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ClassifierElement"), pDependent);	
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * The keys are converted twice, once for the instance's properties and once for the rebuilt
	 * object path. Each parse is independent, so a value that fails to parse ends up null in both
	 * places. Deriving from tempInst keeps the converted properties while swapping in the new
	 * path.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ClassifierElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ClassifierElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
				op.getHost(), 
				op.getPort(), 
				op.getNamespace(), 
				op.getObjectName(), 
				keyProps, 
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A CIMObjectPath value is returned unchanged. Anything else is cast to String and parsed, and
	 * any Throwable, including the ClassCastException for a non-String value, is printed and gives
	 * null.
	 */
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {

					th.printStackTrace();

				}
			}
		}

		return propertyValue;
	}

}
