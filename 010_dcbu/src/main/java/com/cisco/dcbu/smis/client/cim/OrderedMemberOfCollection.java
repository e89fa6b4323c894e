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
 * Wrapper for the CIM_OrderedMemberOfCollection class. Its methods 
 * are used to access the properties defined in this class.
 *
 */
public class OrderedMemberOfCollection extends CIMBase implements CIM_OrderedMemberOfCollection {
	private static final String mClassVersion = "2.10.0";
	private static final String CPN_ASSIGNEDSEQUENCE	= "AssignedSequence";
	private static final String CPN_COLLECTION	= "Collection";
	private static final String CPN_MEMBER	= "Member";
	/**
	 * Collection and Member are the keys. AssignedSequence is converted but not placed in the
	 * object path.
	 */
	private static final String [] mKeys = {CPN_COLLECTION, CPN_MEMBER};

	/**
	* Initialize from the given {@link WBEMClient} and {@link CIMInstance}
	*
	* @param pWBEMClient the client
	* @param pCIMInstance the base class instance
	*/
	public OrderedMemberOfCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The conversion is chosen only by the client's toString text containing "WSManClient".
		// Other clients' instances are stored as received.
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
	* Set the <b>AssignedSequence</b> property. [Sequence number of this member.]
	*
	* @param pAssignedSequence property value.
	* @throws IllegalArgumentException if the pAssignedSequence value has a null value.
	*/
	public void setAssignedSequence(UnsignedInteger64 pAssignedSequence) throws IllegalArgumentException {
		if ((pAssignedSequence == null)) throw new IllegalArgumentException( );
		// This is stored as uint64, matching the type typeConversion builds from a string.
		setPropertyValue(CPN_ASSIGNEDSEQUENCE, CIMDataType.UINT64_T, pAssignedSequence );
	}

	/**
	* Get the <b>AssignedSequence</b> property. [Sequence number of this member.]
	*
	* @return pAssignedSequence property value.
	*/
	public UnsignedInteger64 getAssignedSequence() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ASSIGNEDSEQUENCE);
	}

	/**
	* Set the <b>Collection</b> property. [The collection that contains the managed element.]
	*
	* @param pCollection property value.
	* @throws IllegalArgumentException if the pCollection value has a null value.
	*/
	public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
		if ((pCollection == null)) throw new IllegalArgumentException( );
		// The reference class here must stay the same as the one typeConversion gives Collection.
		setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_Collection"), pCollection );
	}

	/**
	* Get the <b>Collection</b> property. [The collection that contains the managed element.]
	*
	* @return pCollection property value.
	*/
	public CIMObjectPath getCollection() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
	}

	/**
	* Set the <b>Member</b> property. [The managed element contained in the collection.]
	*
	* @param pMember property value.
	* @throws IllegalArgumentException if the pMember value has a null value.
	*/
	public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
		if ((pMember == null)) throw new IllegalArgumentException( );
		setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), pMember );
	}

	/**
	* Get the <b>Member</b> property. [The managed element contained in the collection.]
	*
	* @return pMember property value.
	*/
	public CIMObjectPath getMember() {
		// Null when Member is missing, or when its WSMan text failed to parse.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
	}

	/**
	* Initialize this class. Does nothing.
	* @param pHandle the provider
	*/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * The sequence number is rebuilt with the two references, but only Collection and Member
	 * become path keys. Scheme, host, port, namespace, class name and XML schema name come from
	 * the received path.
	 */
	private void typeConversion(CIMInstance pInstance ){
		
		CIMProperty<?> [] propList = new CIMProperty<?>[] { 
				new CIMProperty(CPN_ASSIGNEDSEQUENCE, CIMDataType.UINT64_T, 
					this.getUnsignedInteger64Value(pInstance, CPN_ASSIGNEDSEQUENCE)),
				new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_Collection"), 
					this.getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_MEMBER))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key order follows mKeys. Each reference is parsed again for the path.
		CIMProperty<?> [] keyProps = new CIMProperty<?>[] { 
				new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_Collection"), 
					this.getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_MEMBER))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		 
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
		return;
	}
	
	
	/**
	 * "12" becomes 12. Non-numeric text, or a value below 0 or above 2^64-1, is printed and gives
	 * null, as does a missing property.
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
	 * A missing property, or a value that is neither a CIMObjectPath nor parseable text, gives
	 * null. The error is printed, not thrown.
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
