/*
 * Wraps the CIM association that ties a registered subprofile (Dependent) to the registered
 * profile it depends on (Antecedent), with a typed getter and a null-refusing setter for each
 * reference. For a client whose string form contains "WSManClient", the constructor runs
 * typeConversion so that both references, which are also the keys, are held as CIMObjectPath
 * values in the properties and the object path; otherwise the instance is stored as received.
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
 * Description:
 * This relationship associates a RegisteredSubProfile with the RegisteredProfile on which it depends. 
 */
public class SubProfileRequiresProfile extends CIMBase implements CIM_SubProfileRequiresProfile {
	
	private static final String mClassVersion = "2.8.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	/**
	 * Both properties of this class are keys, in the order Antecedent then Dependent.
	 */
	private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT};
	
	public SubProfileRequiresProfile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Whichever branch runs, setCIMInstance is the last step of construction.
		if(pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance);
	}
	
	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)throw new IllegalArgumentException();
		// Antecedent is declared as CIM_RegisteredProfile and Dependent as
		// CIM_RegisteredSubProfile; the setters do not check that the given path names a matching
		// class.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RegisteredProfile"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent() {
		// Null when the property is absent; ClassCastException if it holds a non-path value.
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_RegisteredSubProfile"), pDependent);
	}
	
	public CIMObjectPath getDependent() {
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	
	
	/**
	 * Empty; the handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	private void typeConversion(CIMInstance pInstance) {
		// Because both properties are keys, propList and keyProps end up with the same two
		// entries, each parsed separately.
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		propList[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_RegisteredProfile"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_RegisteredSubProfile"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_RegisteredProfile"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_RegisteredSubProfile"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged; only
		// the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The converted path is set on the instance that already carries the converted properties,
		// and that instance is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) propertyValue = (CIMObjectPath)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					// Non-path values are cast to String and parsed; any throw is printed and the
					// result stays null.
					propertyValue = new CIMObjectPath(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
}
