/*
 * Wraps the CIM association tying a storage setting (Dependent) to the storage capabilities it
 * came from (Antecedent), with a DefaultSetting flag, and offers typed accessors for all three.
 * Construction either stores the given instance directly or, for a client whose string form
 * contains "WSManClient", passes it through typeConversion, which swaps string-encoded values for
 * CIMObjectPath and Boolean objects in both the properties and the path keys before storing the
 * result.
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
 * This relationship ties a StorageSetting to the StorageCapabilities it was generated from. 
 */
public class StorageSettingsGeneratedFromCapabilities extends CIMBase implements CIM_StorageSettingsGeneratedFromCapabilities {
	
	private static final String mClassVersion = "2.10.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_DEFAULTSETTING = "DefaultSetting";
	/**
	 * Key order is Antecedent then Dependent, the same order in which keyProps is filled in
	 * typeConversion.
	 */
	private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT};
	
	public StorageSettingsGeneratedFromCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Both branches end in setCIMInstance, either with the instance as given or with the
		// converted copy.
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
		// A null reference is refused with IllegalArgumentException instead of being stored.
		if (pAntecedent == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageCapabilities"), pAntecedent);
	}
	
	public CIMObjectPath getAntecedent() {
		// The cast holds after typeConversion, which stores only a CIMObjectPath or null here.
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
		// Because null is refused, this setter cannot clear DefaultSetting back to null.
		if (pDefaultSetting == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTSETTING, CIMDataType.BOOLEAN_T, pDefaultSetting);
	}
	
	public Boolean getDefaultSetting() {
		return  (Boolean)mCimInstance.getPropertyValue(CPN_DEFAULTSETTING);
	}
	
	
	
	/**
	 * Empty body; nothing in this class depends on the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	private void typeConversion(CIMInstance pInstance) {
		// One slot per exposed property, each filled by the converter matching its declared CIM
		// type.
		CIMProperty<?>[] propList = new CIMProperty<?>[3];
		propList[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageCapabilities"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageSetting"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		propList[2] = new CIMProperty<Object>(CPN_DEFAULTSETTING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DEFAULTSETTING));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageCapabilities"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageSetting"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the received path and changes only the key properties.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The path is applied last, on top of the instance that already holds the converted
		// properties.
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
					// Parses a path string; any throw, including a failed cast of a non-string
					// value, is printed and leaves null.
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
			if(property.getValue() instanceof Boolean) propertyValue = (Boolean)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					// Case is ignored, so "TRUE" and "True" both give true.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
}
