/*
 * Wraps a CIM association instance linking a software feature (Antecedent) to a service access
 * point (Dependent), with typed accessors for both reference keys. The constructor checks the
 * client's toString for the text WSManClient. If it is present, typeConversion converts both
 * references to CIMObjectPath values and rebuilds the instance's path with them as keys; otherwise
 * the instance is stored unchanged. Setters reject null and write through the inherited
 * setPropertyValue, and getters cast values from the inherited mCimInstance.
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

public class SoftwareFeatureSAPImplementation extends CIMBase implements CIM_SoftwareFeatureSAPImplementation {
	private static final String mClassVersion = "2.8.0";
	private static final String[] mKeys = {
		"Antecedent",
		"Dependent",
	};
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	public SoftwareFeatureSAPImplementation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		// Antecedent is typed as a CIM_SoftwareFeature reference, while the setter below types
		// Dependent as CIM_ServiceAccessPoint. typeConversion repeats both type names, so they
		// must match here and there.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareFeature"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), pDependent);
	}
	
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Each reference is converted twice, once as an instance property and once as an object path
	 * key, so a value that fails to convert is null in both places. The new path keeps the
	 * original scheme, host, port, namespace, class name and XML schema name, and it is attached
	 * to the converted instance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?> propList[] = 
			{new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
				new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?> keyProps[] = 
			{new CIMProperty<CIMObjectPath> (CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
				new CIMProperty<CIMObjectPath> (CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		CIMObjectPath op = pInstance.getObjectPath();		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * A value that is already a CIMObjectPath is used directly, and a String is parsed by the
	 * CIMObjectPath string constructor. Any other type, a string that fails to parse, or a missing
	 * property yields null; a thrown error is caught and its stack trace printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else{
				// try to create from a string
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
