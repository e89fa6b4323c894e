/*
 * Wraps an association instance linking a CIM_LogicalElement reference (Antecedent) to a
 * CIM_UnitOfWorkDefinition reference (Dependent). When the client is a WS-Man client,
 * typeConversion parses both ends into CIMObjectPath values and stores a derived instance whose
 * path uses them as keys; other clients store the instance as passed. Accessors read and write
 * mCimInstance, with setters refusing null.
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

public class LogicalElementUnitOfWorkDef extends CIMBase implements
		CIM_LogicalElementUnitOfWorkDef {

	private static final String mClassVersion = "2.6.0";

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Both association ends form the key, the same pair typeConversion places on the rebuilt path.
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
	public LogicalElementUnitOfWorkDef(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Detection depends only on the client's toString containing WSManClient; otherwise no
		// values are converted.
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
		setPropertyValue(CPN_ANTECEDENT,
				new CIMDataType("CIM_LogicalElement"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		// The Dependent type here is CIM_UnitOfWorkDefinition, matching the type typeConversion
		// assigns, so set and converted values agree.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType(
				"CIM_UnitOfWorkDefinition"), pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty[] propList =   new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalElement"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWorkDefinition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		// The derived copy carries the converted references in place of their string forms.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The getter runs again for the keys, so each string is parsed twice; a parse failure
		// prints twice and leaves a null key value.
		CIMProperty[] keyProps =   new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalElement"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UnitOfWorkDefinition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Everything but the keys is copied from the original path; the keys become the two
		// converted references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Absent properties give null; a CIMObjectPath value is returned as is; any other value is
	 * cast to String and parsed, and a failed cast or parse is printed and gives null.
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
