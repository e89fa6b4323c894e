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
 * Wrapper for the CIM_OperatingSystemSoftwareFeature class. Its methods 
 * are used to access the properties defined in this class.
 *
 */
public class OperatingSystemSoftwareFeature extends CIMBase implements CIM_OperatingSystemSoftwareFeature {
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_GROUPCOMPONENT	= "GroupComponent";
	private static final String CPN_PARTCOMPONENT	= "PartComponent";
	/**
	 * These key names match, in the same order, the key properties typeConversion puts into the
	 * object path.
	 */
	private static final String [] mKeys = {CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

	/**
	* Initialize from the given {@link WBEMClient} and {@link CIMInstance}
	*
	* @param pWBEMClient the client
	* @param pCIMInstance the base class instance
	*/
	public OperatingSystemSoftwareFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The client is detected only by its toString text: if it contains "WSManClient", the
		// string values are rebuilt as typed references. Any other client's instance is used as
		// received.
		super (pWBEMClient, pCIMInstance);
		
		//The following code block is for wsman support
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// typecast the string values into proper datatypes
			typeConversion(pCIMInstance);
		}
		else
		{
		setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	* Get the version of this class
	*
	* @return String the class version
	*/

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	* Get the Key property names of this class
	*
	* @return String[] the class Key property names
	*/

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	/**
	* Set the <b>GroupComponent</b> property. [Reference to the operating system.]
	*
	* @param pGroupComponent property value.
	* @throws IllegalArgumentException if the pGroupComponent value has a null value.
	*/
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if ((pGroupComponent == null)) throw new IllegalArgumentException( );
		// This reference class must stay the same as the one typeConversion uses for
		// GroupComponent.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_OperatingSystem"), pGroupComponent );
	}

	/**
	* Get the <b>GroupComponent</b> property. [Reference to the operating system.]
	*
	* @return pGroupComponent property value.
	*/
	public CIMObjectPath getGroupComponent() {
		// Gives null when the property is absent, or when the WSMan conversion could not parse it.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	* Set the <b>PartComponent</b> property. [Reference to the software feature.]
	*
	* @param pPartComponent property value.
	* @throws IllegalArgumentException if the pPartComponent value has a null value.
	*/
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if ((pPartComponent == null)) throw new IllegalArgumentException( );
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), pPartComponent );
	}

	/**
	* Get the <b>PartComponent</b> property. [Reference to the software feature.]
	*
	* @return pPartComponent property value.
	*/
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	* Initialize this class. Does nothing.
	* @param pHandle the provider
	*/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Replaces both references with typed values, then derives the instance again with a rebuilt
	 * path. Scheme, host, port, namespace, class name and XML schema name are copied from the
	 * received path; only the keys change.
	 */
	private void typeConversion(CIMInstance pInstance ){
		
		CIMProperty<?> [] propList = new CIMProperty<?>[] { 
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_OperatingSystem"), 
					this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), 
					this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The path keys are built separately from propList, and each lookup parses the string
		// again.
		CIMProperty<?> [] keyProps = new CIMProperty<?>[] { 
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_OperatingSystem"), 
					this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), 
					this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		 
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
		return;
	}
	
	
	/**
	 * Gives null if the property is missing, or if its value is neither a CIMObjectPath nor text
	 * that parses as one. Any failure is printed, not thrown.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName ) {
	  CIMObjectPath propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property) {
	   if (property.getValue() instanceof CIMObjectPath ) {
		propertyValue = (CIMObjectPath)property.getValue();
	   }
	   else
	   {
		try{
		 String strValue = (String)property.getValue();
		propertyValue = new CIMObjectPath(strValue);
		}catch (Throwable th){th.printStackTrace();}
	}
	  }
	  return propertyValue;
	}

}
