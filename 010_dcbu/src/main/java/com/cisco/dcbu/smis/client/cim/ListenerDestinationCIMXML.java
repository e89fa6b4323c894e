/*
 * Wraps a CIM-XML listener destination instance, adding a Destination string property to the usual
 * four string keys and their descriptive properties. Construction chooses what is held. A client
 * whose string form contains "WSManClient" routes the instance through typeConversion, which gives
 * PersistenceType a uint16 value and rebuilds the key part of the object path. Any other client
 * stores the instance directly. Setters refuse null and delegate to the inherited
 * setPropertyValue, and getters cast values read from mCimInstance.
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
 * Wrapper for CIM_ListenerDestinationCIMXML instances.
 * When the instance is obtained through a WSManClient, property values may arrive as plain strings;
 * typeConversion restores the CIM data type of PersistenceType and rebuilds the object path from the key properties.
 */



public class ListenerDestinationCIMXML extends CIMBase implements CIM_ListenerDestinationCIMXML {

	private static final String mClassVersion = "2.8.0";
	/**
	 * Key property names in the order getKeyPropertyNames returns them and typeConversion rebuilds
	 * them. Destination is not among them, so it never reaches the rebuilt object path. Since
	 * these are compile-time constants, the qualified forward references already see their values.
	 */
	private static final String[] mKeys = {
		ListenerDestinationCIMXML.CPN_SYSTEMCREATIONCLASSNAME,
		ListenerDestinationCIMXML.CPN_SYSTEMNAME,
		ListenerDestinationCIMXML.CPN_CREATIONCLASSNAME,
		ListenerDestinationCIMXML.CPN_NAME
	};
	
	// ListenerDestinationCIMXML specific property names and their CIM data types
	private static final String CPN_DESTINATION = "Destination";								// string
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
	 * toString is called on the client first, so a null client throws NullPointerException. The
	 * super call gets the unconverted instance; the branch then picks the instance the wrapper
	 * keeps.
	 */
	public ListenerDestinationCIMXML(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Any client whose toString contains the text "WSManClient" is treated as needing
		// conversion; there is no other test of the client's kind.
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
	 * Destination property - see CIM specification
	 ********************************************************************************************************************/
	public void setDestination(String pDestination) throws IllegalArgumentException {
		// A null destination is rejected with IllegalArgumentException before setPropertyValue
		// runs, so the property cannot be cleared this way. Every setter in the class follows this
		// rule.
		if(pDestination == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_DESTINATION, CIMDataType.STRING_T, pDestination);	
	}

	public String getDestination() {
		// No conversion touches Destination, so it is returned exactly as stored; a value of
		// another Java type would fail the String cast.
		return (String)mCimInstance.getPropertyValue(CPN_DESTINATION);
	}

	/********************************************************************************************************************
	 * SystemCreationClassName property - see CIM specification
	 ********************************************************************************************************************/
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if(pSystemCreationClassName == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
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
		// Stored as uint16, matching the type typeConversion assigns on the WSManClient path, so
		// the getter's cast to UnsignedInteger16 holds after a set.
		setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);		
	}

	public UnsignedInteger16 getPersistenceType() {
		// After construction through a WSManClient, this is the value built by
		// getUnsignedInteger16Value, and it may be null if the property was missing or held text
		// that could not be parsed.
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
		// Only PersistenceType is listed for rebuilding. Its value is coerced to
		// UnsignedInteger16, so a string "3" arriving from the server ends up as the number 3 with
		// type uint16.
		CIMProperty<?>[] propList = {
			new CIMProperty(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERSISTENCETYPE))	
		};
		// The retyped property lives in tempInst, while the key values below are read again from
		// the original pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The four keys are rebuilt as string properties in mKeys order. Each value comes from
		// getStringValue, so a missing or non-String key becomes null rather than stopping
		// construction.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		}; 
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path except its keys is copied over: scheme, host, port,
		// namespace, object name and XML schema name. Only the key list changes.
		CIMObjectPath derivedOP = new CIMObjectPath(  op.getScheme(), op.getHost(), op.getPort(), 
													  op.getNamespace(), 
												      op.getObjectName(), 
												      keyProps, 
												      op.getXmlSchemaName());
		// The stored instance combines tempInst's retyped property with the rebuilt path; both
		// steps must finish before setCIMInstance, or the wrapper would hold a partly converted
		// instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	

	/**
	 * An absent property yields null. A present value that is not a String fails the cast; the
	 * Throwable is printed and null is returned, so nothing propagates to typeConversion.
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
	 * An UnsignedInteger16 value passes through untouched. Any other value is treated as text and
	 * parsed. A wrong type, non-numeric text, or a number outside 0 to 65535, for example "70000",
	 * throws inside the try; the Throwable is printed and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// The instanceof test lets a value already typed by the server skip the string parse.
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
