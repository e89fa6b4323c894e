/*
 * Wraps a listener-destination CIM instance behind typed getters and setters, identified by four
 * string key properties. The constructor decides which instance the wrapper holds. If the client's
 * string form contains "WSManClient", typeConversion retypes PersistenceType as uint16 and
 * rebuilds the object path keys from the instance's own properties. Otherwise the instance is
 * stored as given. Setters refuse null and write through the inherited setPropertyValue, while
 * getters cast whatever mCimInstance stores.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/*
 * Wrapper for CIM_ListenerDestination instances.
 * When the instance is obtained through a WSManClient, property values may arrive as plain strings;
 * typeConversion restores the CIM data type of PersistenceType and rebuilds the object path from the key properties.
 */

public class ListenerDestination extends CIMBase implements CIM_ListenerDestination {

	private static final String mClassVersion = "2.8.0";
	/**
	 * Key order reported by getKeyPropertyNames and mirrored by the key array built in
	 * typeConversion. The qualified names let this array use constants declared below it; because
	 * they are compile-time constants they already hold their values here. The array itself is
	 * handed to callers, not a copy.
	 */
	private static final String[] mKeys = {
		ListenerDestination.CPN_SYSTEMCREATIONCLASSNAME,
		ListenerDestination.CPN_SYSTEMNAME,
		ListenerDestination.CPN_CREATIONCLASSNAME,
		ListenerDestination.CPN_NAME
	};
	
	// ListenerDestination specific property names and their CIM data types
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";		// string {key}
	private static final String CPN_SYSTEMNAME = "SystemName";									// string {key}
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";					// string {key}
	private static final String CPN_NAME = "Name";												// string {key}
	private static final String CPN_PERSISTENCETYPE = "PersistenceType"; 						// uint16
	private static final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";				// string
	private static final String CPN_INSTANCEID = "InstanceID";									// string
	private static final String CPN_CAPTION = "Caption";										// string
	private static final String CPN_DESCRIPTION = "Description";								// string
	private static final String CPN_ELEMENTNAME = "ElementName";								// string
	
	/**
	 * The client is read before anything else, so a null pWBEMClient fails with a
	 * NullPointerException from toString. The super call receives the raw instance, and the branch
	 * below then settles which instance this wrapper finally keeps.
	 */
	public ListenerDestination(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The test is a substring match on toString, so any client whose string form contains
		// "WSManClient" takes the conversion path. Every other client stores the instance
		// untouched.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	
	
	// CIM class version
	public String getClassVersion() {
		return mClassVersion;
	}	
			
	// property names that comprise a key
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/********************************************************************************************************************
	 * SystemCreationClassName property - see CIM specification
	 ********************************************************************************************************************/
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// Each setter in this class applies the same rule: null is refused with an
		// IllegalArgumentException before anything is written, so no property can be cleared
		// through these methods.
		if(pSystemCreationClassName == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		// Each getter casts the stored value directly. A value of another Java type makes the cast
		// throw ClassCastException, and an absent property yields null.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	/********************************************************************************************************************
	 * SystemName property - see CIM specification
	 ********************************************************************************************************************/
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if(pSystemName == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);	
	}

	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	/********************************************************************************************************************
	 * CreationClassName property - see CIM specification
	 ********************************************************************************************************************/
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if(pCreationClassName == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);			
	}

	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	/********************************************************************************************************************
	 * Name property - see CIM specification
	 ********************************************************************************************************************/
	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);			
	}

	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	
	/********************************************************************************************************************
	 * PersistenceType property - see CIM specification
	 ********************************************************************************************************************/
	public void setPersistenceType(UnsignedInteger16 pPersistenceType) throws IllegalArgumentException {
		if(pPersistenceType == null)throw new IllegalArgumentException();		
		// Written with the uint16 CIM type, the same type typeConversion gives this property on
		// the WSManClient path.
		setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);		
	}

	public UnsignedInteger16 getPersistenceType() {
		// On the WSManClient path this returns what getUnsignedInteger16Value produced, which can
		// be null when the property was absent or its string could not be parsed.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
	}

	
	/********************************************************************************************************************
	 * OtherPersistenceType property - see CIM specification
	 ********************************************************************************************************************/
	public void setOtherPersistenceType(String pOtherPersistenceType) throws IllegalArgumentException {
		if(pOtherPersistenceType == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);			
	}
	
	public String getOtherPersistenceType() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
	}
	
	/********************************************************************************************************************
	 * InstanceID property - see CIM specification
	 ********************************************************************************************************************/
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);			
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	
	/********************************************************************************************************************
	 * Caption property - see CIM specification
	 ********************************************************************************************************************/
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);				
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}	
	
	/********************************************************************************************************************
	 * Description property - see CIM specification
	 ********************************************************************************************************************/
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);				
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/******************************************************************************
	 * ElementName property - see CIM specification
	 ******************************************************************************/
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);				
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/********************************************************************************************************************
	 * Initialize - no initializations necessary
	 ********************************************************************************************************************/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	

	/********************************************************************************************************************
	 * private data conversion methods
	 ********************************************************************************************************************/
	private void typeConversion(CIMInstance pInstance) {
		// Step one: PersistenceType is the only property listed for rebuilding. Its value comes
		// from getUnsignedInteger16Value, so for example a string "2" becomes UnsignedInteger16 2
		// with the uint16 type.
		CIMProperty<?>[] propList = {
			new CIMProperty(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERSISTENCETYPE))	
		};
		// tempInst holds the retyped property, but the key values below are still read from
		// pInstance, the instance as it arrived.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Step two: the four key properties are rebuilt as string-typed values, in the same order
		// as mKeys. A key property missing from the instance gives a null value here.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		}; 
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the original path, and replaces only the key properties with the rebuilt ones.
		CIMObjectPath derivedOP = new CIMObjectPath(  op.getScheme(), op.getHost(), op.getPort(), 
													  op.getNamespace(), 
												      op.getObjectName(), 
												      keyProps, 
												      op.getXmlSchemaName());
		// Only this final instance is stored; it carries both the retyped PersistenceType and the
		// rebuilt path, and tempInst is dropped.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	

	/**
	 * Returns null when the property is absent. A value that is not a String makes the cast throw;
	 * the Throwable is printed and null is still returned, so callers never get an exception from
	 * here.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}	
		}
		return propertyValue;
	}

	/**
	 * A value already typed as UnsignedInteger16 is returned as is. Anything else is cast to
	 * String and parsed. A non-String value, a non-numeric string, or a number outside 0 to 65535
	 * such as "70000" throws inside the try; the Throwable is printed and null comes back.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// getValue is called once for the type test and again for the cast, so both reads see
			// the same stored property.
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				String strValue;
				try{
					strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}


}
