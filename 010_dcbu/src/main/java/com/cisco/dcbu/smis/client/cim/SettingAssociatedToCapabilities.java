/*
 * Wraps one CIM association instance linking capabilities (Antecedent, typed CIM_Capabilities) to
 * setting data (Dependent, typed CIM_SettingData), with a DefaultSetting flag. For a WS-Management
 * client, the constructor first passes the instance through typeConversion. That method turns
 * string property values into references and booleans and rebuilds the object path with the two
 * references as keys. For any other client the instance is kept unchanged.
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

public class SettingAssociatedToCapabilities extends CIMBase implements CIM_SettingAssociatedToCapabilities { 
	private static final String mClassVersion = "2.11.0"; 
	/**
	 * Key property names, matching the order of keyProps in typeConversion.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" }; 
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_DEFAULTSETTING = "DefaultSetting";

	public SettingAssociatedToCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

        // WS-Management clients may deliver property values as strings, so convert them to typed values
        if (pWBEMClient.toString().contains("WSManClient")) {
    		typeConversion(pCIMInstance);
    	}
    	else {
    		setCIMInstance(pCIMInstance);
    	}
	}

	public String getClassVersion() { return mClassVersion; }

	public String[] getKeyPropertyNames() { return mKeys; }

	/**
	 * Setters reject null with IllegalArgumentException, and each reference is stored tagged with
	 * the class of its role.
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Capabilities"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
	    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SettingData"), pDependent);
	}

	public CIMObjectPath getDependent() {
	    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setDefaultSetting(Boolean pDefaultSetting) throws IllegalArgumentException {
		if (pDefaultSetting == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEFAULTSETTING, CIMDataType.BOOLEAN_T, pDefaultSetting);
	}

	public Boolean getDefaultSetting() {
	    return (Boolean) mCimInstance.getPropertyValue(CPN_DEFAULTSETTING);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Derives a new instance from typed copies of the three properties. It then replaces the
	 * object path with one keyed by the converted Antecedent and Dependent, keeping the incoming
	 * scheme, host, port, namespace, class name and schema name. Missing or unconvertible values
	 * are carried as nulls.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = 
		{		
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Capabilities"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SettingData"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(CPN_DEFAULTSETTING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DEFAULTSETTING)),
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps =
		{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Capabilities"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SettingData"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An existing CIMObjectPath is returned unchanged; any other value is cast to String and
	 * parsed. A missing property, a failed cast or a failed parse all give null, and the last two
	 * print the stack trace first.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		@SuppressWarnings("unchecked")
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		@SuppressWarnings("unchecked")
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// Boolean(String) yields true only for "true" ignoring case, so "TRUE" gives
					// true while "yes" or "1" give false. A null string stays null rather than
					// becoming false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
