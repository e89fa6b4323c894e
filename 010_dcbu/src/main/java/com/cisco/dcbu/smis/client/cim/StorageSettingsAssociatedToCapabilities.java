/*
 * Wraps a CIM association that links a storage capabilities reference (Antecedent) to a storage
 * setting reference (Dependent), plus a DefaultSetting flag, behind typed getters and setters. The
 * constructor decides how the instance is stored: when the client's string form contains
 * "WSManClient", typeConversion rebuilds both the properties and the object path keys with typed
 * values; otherwise the instance is kept as given. The getters cast whatever is stored, so they
 * rely on that choice.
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
 * This relationship links the setting data to the capabilities. 
 */
public class StorageSettingsAssociatedToCapabilities extends CIMBase implements CIM_StorageSettingsAssociatedToCapabilities {
	
	private static final String mClassVersion = "2.11.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_DEFAULTSETTING = "DefaultSetting";
	/**
	 * Antecedent and Dependent form the key, in that order; DefaultSetting is an ordinary property
	 * and is left out of the rebuilt object path.
	 */
	private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT};
	
	public StorageSettingsAssociatedToCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The test is a substring match on toString(), so any client whose string form includes
		// "WSManClient" takes the conversion path.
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
		// Null is rejected before anything reaches setPropertyValue; every setter in this class
		// follows the same rule.
		if (pAntecedent == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageCapabilities"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent() {
		// Yields null when the property is absent, and throws ClassCastException if some other
		// type is stored under this name.
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_StorageSetting"), pDependent);
	}
	
	public CIMObjectPath getDependent() {
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	public void setDefaultSetting(Boolean pDefaultSetting) throws IllegalArgumentException {
		if (pDefaultSetting == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTSETTING, CIMDataType.BOOLEAN_T, pDefaultSetting);
	}
	
	public Boolean getDefaultSetting() {
		return  (Boolean)mCimInstance.getPropertyValue(CPN_DEFAULTSETTING);
	}
	
	
	
	/**
	 * Does nothing; the handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	/**
	 * A value that cannot be converted becomes a null property rather than stopping construction.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[3];
		propList[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageCapabilities"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageSetting"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		propList[2] = new CIMProperty<Object>(CPN_DEFAULTSETTING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DEFAULTSETTING));
		// deriveInstance returns a new instance carrying these three typed properties; pInstance
		// itself is not modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The keys are rebuilt separately because deriving properties leaves the object path as
		// received. Each key is parsed a second time here.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageCapabilities"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageSetting"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Only this final instance, with both the converted properties and the rebuilt path, is
		// stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) propertyValue = (CIMObjectPath)property.getValue();
			else {
				try { 
					// Anything that is not already a path is cast to String and parsed; a failed
					// cast or parse is printed and the result stays null.
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A Boolean passes through as is; a missing property never reaches the string branch
			// and yields null.
			if(property.getValue() instanceof Boolean) propertyValue = (Boolean)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					// Only "true", in any case, becomes true. "yes" or "1" becomes false, and a
					// present property with a null value becomes null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
}
