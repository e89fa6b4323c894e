/*
 * Wraps a CIM association instance whose two keys, GroupComponent and PartComponent, are
 * object-path references, with typed accessors for both. The constructor checks the client's
 * toString for the text WSManClient. If it is present, typeConversion turns each reference into a
 * CIMObjectPath and rebuilds the instance's path with them as keys; otherwise the instance is
 * stored unchanged. Setters reject null and store through the inherited setPropertyValue with a
 * CIM_SoftwareFeature reference type, and getters cast values from the inherited mCimInstance.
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

public class SoftwareFeatureComponent extends CIMBase implements CIM_SoftwareFeatureComponent {
	private static final String mClassVersion = "2.6.0";
	private static final String[] mKeys = {
		"GroupComponent",
		"PartComponent",
	};
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	
	public SoftwareFeatureComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
	
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null) throw new IllegalArgumentException();
		// Both ends use the CIM_SoftwareFeature reference type. The same type name appears in both
		// setters and in both property arrays of typeConversion, so it must change in all four
		// places together.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), pGroupComponent);
	}
	
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}
	
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), pPartComponent);
	}
	
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Each reference is converted twice, once as an instance property and once as an object path
	 * key, so a value that fails to convert is null in both places. The new path keeps the
	 * original scheme, host, port, namespace, class name and XML schema name, and it is attached
	 * to the already converted instance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?> propList[] = 
			{new CIMProperty<CIMObjectPath> (CPN_GROUPCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)), 
				new CIMProperty<CIMObjectPath> (CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?> keyProps[] = 
			{new CIMProperty<CIMObjectPath> (CPN_GROUPCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)), 
				new CIMProperty<CIMObjectPath> (CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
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
