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
 * An association linking a BIOSFeature to the BIOSElement on which it
 * relies.
 */
public class BIOSFeatureBIOSElements extends CIMBase implements
		CIM_BIOSFeatureBIOSElements {
	private static final String mClassVersion = "2.6.0"; //$NON-NLS-1$

	/**
	 * The key property names: { "GroupComponent", "PartComponent" }.
	 */
	private static final String[] mKeys = new String[] { "GroupComponent", "PartComponent" }; //$NON-NLS-1$

	/** Identifies the property GroupComponent. */
	private static final String CPN_GROUPCOMPONENT = "GroupComponent"; //$NON-NLS-1$

	/** Identifies the property PartComponent. */
	private static final String CPN_PARTCOMPONENT = "PartComponent"; //$NON-NLS-1$

	/** Constructor. */
	public BIOSFeatureBIOSElements(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// This is the same transport test as in the other wrappers. Only a client whose toString
		// contains "WSManClient" gets its reference values converted from strings.
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get class version.
	 * 
	 * @return Class version.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Get key property names.
	 * 
	 * @return Key property names.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeatureBIOSElements#setGroupComponent(CIMObjectPath)
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		// The data type is a reference to class CIM_BIOSFeature. typeConversion uses the same
		// type, so values set here and converted values agree.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_BIOSFeature"), pGroupComponent);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeatureBIOSElements#getGroupComponent()
	 */
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeatureBIOSElements#setPartComponent(CIMObjectPath)
	 */
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_BIOSElement"), pPartComponent);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSFeatureBIOSElements#getPartComponent()
	 */
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * Initialize the instance.
	 * 
	 * @param pHandle
	 *            Provider handle.
	 * 
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts the string-typed property values of a WS-Man instance into
	 * their CIM types and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Both properties are also the keys, so each is looked up and converted twice, once for
		// the instance and once for the path. A value that fails to parse is null in both places.
		CIMProperty<?>[] propList = {
			new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_BIOSFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_BIOSElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_BIOSFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_BIOSElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))				
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(), 
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	/**
	 * This utility method obtains the CIMObjectPath value of passed property from the passed CIMInstance
	 * @param pInstance CIMInstance from which property value is to be extracted
	 * @param pPropName name of the property 
	 * @return returns the value of the property
	 */
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue =  null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();			
			}
			else{
				try{
					CIMProperty<String> prop = (CIMProperty<String>)property;
					String strValue = prop.getValue();
					
					// Any value that is not already an object path is treated as a string and
					// parsed as one. If the cast or the parse fails, the error is printed and null
					// is returned.
					propertyValue = new CIMObjectPath(strValue);								
				}
				catch(Throwable th){
					th.printStackTrace();  
				}
			}			
		}		
		return propertyValue;
	}	
}
