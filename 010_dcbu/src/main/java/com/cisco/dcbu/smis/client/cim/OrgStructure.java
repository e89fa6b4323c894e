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
 * Wrapper for the CIM_OrgStructure class. Its methods 
 * are used to access the properties defined in this class.
 *
 */
public class OrgStructure extends CIMBase implements CIM_OrgStructure {
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_PARENT	= "Parent";
	private static final String CPN_CHILD	= "Child";
	/**
	 * Parent comes first and Child second, the same order typeConversion uses for the path keys.
	 */
	private static final String [] mKeys = {CPN_PARENT, CPN_CHILD};

	/**
	* Initialize from the given {@link WBEMClient} and {@link CIMInstance}
	*
	* @param pWBEMClient the client
	* @param pCIMInstance the base class instance
	*/
	public OrgStructure(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The WSMan conversion runs only when the client's toString text contains "WSManClient".
		// Otherwise the instance is stored unchanged.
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
	* Set the <b>Parent</b> property. [The parent of the organizational entity.]
	*
	* @param pParent property value.
	* @throws IllegalArgumentException if the pParent value has a null value.
	*/
	public void setParent(CIMObjectPath pParent) throws IllegalArgumentException {
		if ((pParent == null)) throw new IllegalArgumentException( );
		// Parent and Child both use CIM_OrganizationalEntity, and typeConversion must use the same
		// class.
		setPropertyValue(CPN_PARENT, new CIMDataType("CIM_OrganizationalEntity"), pParent );
	}

	/**
	* Get the <b>Parent</b> property. [The parent of the organizational entity.]
	*
	* @return pParent property value.
	*/
	public CIMObjectPath getParent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARENT);
	}

	/**
	* Set the <b>Child</b> property. [The organizational entity whose parent is this entity.]
	*
	* @param pChild property value.
	* @throws IllegalArgumentException if the pChild value has a null value.
	*/
	public void setChild(CIMObjectPath pChild) throws IllegalArgumentException {
		if ((pChild == null)) throw new IllegalArgumentException( );
		setPropertyValue(CPN_CHILD, new CIMDataType("CIM_OrganizationalEntity"), pChild );
	}

	/**
	* Get the <b>Child</b> property. [The organizational entity whose parent is this entity.]
	*
	* @return pChild property value.
	*/
	public CIMObjectPath getChild() {
		// Returns null if Child is absent, or if its WSMan text could not be parsed.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_CHILD);
	}

	/**
	* Initialize this class. Does nothing.
	* @param pHandle the provider
	*/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds Parent and Child as typed references, then gives the instance a path with those
	 * keys. The other parts of the path are copied from the received path.
	 */
	private void typeConversion(CIMInstance pInstance ){
		
		CIMProperty<?> [] propList = new CIMProperty<?>[] { 
				new CIMProperty(CPN_PARENT, new CIMDataType("CIM_OrganizationalEntity"), 
					this.getCIMObjectPathValue(pInstance, CPN_PARENT)),
				new CIMProperty(CPN_CHILD, new CIMDataType("CIM_OrganizationalEntity"), 
					this.getCIMObjectPathValue(pInstance, CPN_CHILD))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?> [] keyProps = new CIMProperty<?>[] { 
				new CIMProperty(CPN_PARENT, new CIMDataType("CIM_OrganizationalEntity"), 
					this.getCIMObjectPathValue(pInstance, CPN_PARENT)),
				new CIMProperty(CPN_CHILD, new CIMDataType("CIM_OrganizationalEntity"), 
					this.getCIMObjectPathValue(pInstance, CPN_CHILD))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		 
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
		return;
	}
	
	
	/**
	 * Null results from a missing property, or from a value that is neither a CIMObjectPath nor
	 * text that parses as one. The error is printed, not thrown.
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
