/*
 * Wraps an association instance whose Antecedent is a CIM_LogicalElement reference and whose
 * Dependent is a CIM_UnitOfWork reference, held in the mCimInstance field from CIMBase. For WS-Man
 * clients the constructor runs typeConversion, which turns both ends into CIMObjectPath values and
 * rebuilds the instance path with them as keys. Getters cast stored values directly, and setters
 * reject null before writing through setPropertyValue.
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

public class LogicalElementPerformsUoW extends CIMBase implements
		CIM_LogicalElementPerformsUoW {

	private static final String mClassVersion = "2.6.0";

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Antecedent and Dependent together identify an instance; typeConversion puts exactly these
	 * two on the rebuilt path as keys.
	 */
	private static final String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT };

	/**
	 * Creates a new instance.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient to use put the class in this wrapper class.
	 * @param pCIMInstance
	 *            the CIMInstance to put in this wrapper class.
	 */
	public LogicalElementPerformsUoW(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text; any client whose string lacks
		// WSManClient keeps the instance unconverted.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance); //Values from WS-Man may arrive as strings; convert them to object paths
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		// The reference type is named by class, the same type typeConversion uses, so a value set
		// here matches one converted there.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
				"CIM_LogicalElement"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWork"),
				pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    	//Nothing to do here at the moment
    }
    
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty[] propList =   new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalElement"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Each reference is parsed a second time for the keys; if parsing fails, the stack trace
		// is printed again and that key carries a null value.
		CIMProperty[] keyProps =   new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalElement"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// The original path's scheme, host, port, namespace, class and schema name are kept, but
		// its keys are replaced by the converted references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, the value unchanged when it is already a
	 * CIMObjectPath, and otherwise casts it to String and parses it; a failed cast or parse is
	 * caught, printed and yields null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// If this is already CIMObjectPathValue then assign it to property
			// value
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					// And if the input is String it will be converted to
					// CIMObjectPathValue
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
