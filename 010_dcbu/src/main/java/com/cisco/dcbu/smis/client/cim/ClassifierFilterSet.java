/*
 * Wraps one CIM_ClassifierFilterSet instance. Antecedent is typed as a reference to
 * CIM_FilterList, Dependent as a reference to CIM_ClassifierService, and FilterListPosition is an
 * unsigned 16-bit number; the two references are the keys. For a client whose string form contains
 * WSManClient, the constructor rebuilds the instance through typeConversion, which turns each
 * value into its typed form and rebuilds the object path keys. Otherwise the instance is kept as
 * given. Getters cast values from the inherited mCimInstance, and setters reject null before
 * passing the value and its CIM type to the inherited setPropertyValue.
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

public class ClassifierFilterSet extends CIMBase implements CIM_ClassifierFilterSet {

	private static final String mClassVersion = "2.7.0";

	/**
	 * These names must match the two key properties typeConversion puts into the rebuilt object
	 * path.
	 */
	private static final String []mKeys = { "Antecedent", "Dependent" }; 
	
	// CIM property names for CIM_ClassifierFilterSet
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_FILTERLISTPOSITION = "FilterListPosition";

	/**
	 * Constructor for ClassifierFilterSet
	 * @param pWBEMClient <code>WBEMClient</code>
	 * @param pCIMInstance <code>CIMInstance</code>
	 */
	public ClassifierFilterSet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);	
		// Any other client keeps the instance exactly as received, so its getters rely on the
		// values already having the typed forms they cast to.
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
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	} 

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		// Here Dependent refers to a CIM_ClassifierService, not to a classifier element, and
		// typeConversion uses the same reference type for it.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ClassifierService"), pDependent);	
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setFilterListPosition(UnsignedInteger16 pFilterListPosition) throws IllegalArgumentException {
		if (pFilterListPosition == null) {
			throw new IllegalArgumentException();
		}
		// UINT16_T covers 0 to 65535, the range UnsignedInteger16 enforces.
		setPropertyValue(CPN_FILTERLISTPOSITION, CIMDataType.UINT16_T, pFilterListPosition);	
	}

	public UnsignedInteger16 getFilterListPosition() {
		// Returns null when the property is absent or, on the WSManClient path, when its text
		// could not be parsed.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_FILTERLISTPOSITION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance in two derive steps. First the three properties get typed values. Then
	 * the object path keeps its scheme, host, port, namespace, class name and XML schema name, but
	 * its keys are replaced by the typed references. Deriving the path from tempInst keeps the
	 * converted properties. FilterListPosition is not a key, so it appears only in the property
	 * list.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ClassifierService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<UnsignedInteger16>(CPN_FILTERLISTPOSITION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FILTERLISTPOSITION))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ClassifierService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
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
	 * A CIMObjectPath value is returned unchanged. Otherwise the value is cast to String and
	 * parsed, and any Throwable is printed and yields null, as does a missing property.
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

	/**
	 * For example, the String "3" becomes UnsignedInteger16 3, while "65536" or "abc" make the
	 * constructor throw NumberFormatException, which is printed and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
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
		return propertyValue;
	}

}
