package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper for the CIM_OrderedComponent class. Its methods 
 * are used to access the properties defined in this class.
 *
 */
public class OrderedComponent extends CIMBase implements CIM_OrderedComponent {
	private static final String mClassVersion = "2.19.1";
	private static final String CPN_ASSIGNEDSEQUENCE	= "AssignedSequence";
	private static final String CPN_GROUPCOMPONENT	= "GroupComponent";
	private static final String CPN_PARTCOMPONENT	= "PartComponent";
	/**
	 * AssignedSequence is not a key. It is converted with the other properties but kept out of the
	 * object path.
	 */
	private static final String [] mKeys = {CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

	/**
	* Initialize from the given {@link WBEMClient} and {@link CIMInstance}
	*
	* @param pWBEMClient the client
	* @param pCIMInstance the base class instance
	*/
	public OrderedComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Only a client whose toString text contains "WSManClient" gets its string values
		// converted. Any other client's instance is used as it comes.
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
	* Set the <b>AssignedSequence</b> property. [Sequence number of this component.]
	*
	* @param pAssignedSequence property value.
	* @throws IllegalArgumentException if the pAssignedSequence value has a null value.
	*/
	public void setAssignedSequence(UnsignedInteger64 pAssignedSequence) throws IllegalArgumentException {
		if ((pAssignedSequence == null)) throw new IllegalArgumentException( );
		// This is stored as uint64, the same type typeConversion produces from a string.
		setPropertyValue(CPN_ASSIGNEDSEQUENCE, CIMDataType.UINT64_T, pAssignedSequence );
	}

	/**
	* Get the <b>AssignedSequence</b> property. [Sequence number of this component.]
	*
	* @return pAssignedSequence property value.
	*/
	public UnsignedInteger64 getAssignedSequence() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ASSIGNEDSEQUENCE);
	}

	/**
	* Set the <b>GroupComponent</b> property. [The ManagedElement that is composed by PartComponent, with the order indicated by AssignedSequence.]
	*
	* @param pGroupComponent property value.
	* @throws IllegalArgumentException if the pGroupComponent value has a null value.
	*/
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if ((pGroupComponent == null)) throw new IllegalArgumentException( );
		// Both references use CIM_ManagedElement. typeConversion must use the same class for each.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"), pGroupComponent );
	}

	/**
	* Get the <b>GroupComponent</b> property. [The ManagedElement that is composed by PartComponent, with the order indicated by AssignedSequence.]
	*
	* @return pGroupComponent property value.
	*/
	public CIMObjectPath getGroupComponent() {
		// Null when GroupComponent is absent, or when its WSMan text could not be parsed.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	* Set the <b>PartComponent</b> property. [The ManagedElement that makes up (is a part of) the composition.]
	*
	* @param pPartComponent property value.
	* @throws IllegalArgumentException if the pPartComponent value has a null value.
	*/
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if ((pPartComponent == null)) throw new IllegalArgumentException( );
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"), pPartComponent );
	}

	/**
	* Get the <b>PartComponent</b> property. [The ManagedElement that makes up (is a part of) the composition.]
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
	 * AssignedSequence goes into propList but not keyProps, so it changes the instance's
	 * properties but never its path. The path keeps the received scheme, host, port, namespace,
	 * class name and XML schema name.
	 */
	private void typeConversion(CIMInstance pInstance ){
		
		CIMProperty<?> [] propList = new CIMProperty<?>[] { 
				new CIMProperty(CPN_ASSIGNEDSEQUENCE, CIMDataType.UINT64_T, 
					this.getUnsignedInteger64Value(pInstance, CPN_ASSIGNEDSEQUENCE)),
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The keys follow mKeys order and are parsed again for the path.
		CIMProperty<?> [] keyProps = new CIMProperty<?>[] { 
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		 
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
		return;
	}
	
	
	/**
	 * A decimal string such as "7" becomes 7. Text that is not a number, or that lies outside 0 to
	 * 2^64-1 (such as "-1"), is printed and yields null. A missing property also yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName ) {
	  UnsignedInteger64 propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property) {
	   if (property.getValue() instanceof UnsignedInteger64 ) {
		propertyValue = (UnsignedInteger64)property.getValue();
	   }
	   else
	   {
		try{
		 String strValue = (String)property.getValue();
		propertyValue = new UnsignedInteger64(strValue);
		}catch (Throwable th){th.printStackTrace();}
	}
	  }
	  return propertyValue;
	}
	
	/**
	 * Yields null for a missing property, or for a value that is neither a CIMObjectPath nor text
	 * that parses as one. Errors are printed, not thrown.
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
