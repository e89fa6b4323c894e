/*
 * Wraps one CIM_LogicalNetwork instance received through a WBEM client and exposes each property
 * through a typed getter and a setter that rejects null. The constructor decides which instance is
 * stored. For a client whose string form contains "WSManClient", typeConversion first rebuilds the
 * instance so that NetworkType holds an UnsignedInteger16 and the object path carries the four key
 * properties as typed strings. For any other client, the instance is stored as received. Getters
 * read from mCimInstance and cast, so they depend on the stored instance holding values of the
 * expected Java types.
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

/**
 * The <b>LogicalNetwork</b> class is the concrete class implementation for
 * representing a "CIM_LogicalNetwork" on the SMI-S server.
 * 
 */

public class LogicalNetwork extends CIMBase implements CIM_LogicalNetwork {

	/**
	 * The Class Version
	 */
	private static final String mClassVersion = "2.7.0";
	
	/**
	 * The set of property names that make up this CIM class's object path
	 */
	private static final String [] mKeys = { 
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name",
	};
	
	/**
	 * Property names used by the accessors and by typeConversion. The first four must stay equal
	 * to the entries of mKeys, because typeConversion builds the path keys from these constants
	 * while getKeyPropertyNames reports mKeys.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NETWORKTYPE = "NetworkType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_COLLECTIONID = "CollectionID";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * Construct a new CIM_LogicalNetwork class using a wrapped CIMInstance.
	 * 
	 * @param pWBEMClient The WBEM client.
	 * @param pCIMInstance The CIMInstance that contains the actual data.
	 */
    @SuppressWarnings("unchecked")
	public LogicalNetwork(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

        // The base constructor receives the raw instance. The branch below then chooses the
        // instance that is stored.
        super(pWBEMClient, pCIMInstance);
		
		// check for WSManClient
		boolean isWsmanClient = pWBEMClient.toString().contains("WSManClient");
		
		// Detection rests only on the client's toString text. Any client whose string contains
		// WSManClient gets the converted instance.
		if(isWsmanClient) {
			// typeConversion ends with its own setCIMInstance call on the rebuilt instance, so
			// each branch stores exactly one instance.
			typeConversion(pCIMInstance);
		}
		else {
			// The instance is stored unchanged. Its values must already be String and
			// UnsignedInteger16 as the getters expect, or those getters throw ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	} /*END constructor */
	
	public String getClassVersion() {
	
		return mClassVersion;
		
	}/*END getClassVersion()*/
	
	/**
	 * Returns the static array itself rather than a copy, so writes into it are seen by every
	 * LogicalNetwork.
	 */
	public String[] getKeyPropertyNames() {
	
		return mKeys;
		
	}/*END getKeyPropertyNames()*/
	
	/**
	 * Every setter in this class throws IllegalArgumentException on null before reaching
	 * setPropertyValue, so no property can be cleared through them. The CIM type each one passes
	 * matches the Java type its getter casts back to.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		
		if(pSystemCreationClassName == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		
	}/*END setSystemCreationClassName(String)*/
	
	public String getSystemCreationClassName() {
	
		// Gives null when the property is absent or unset. Throws ClassCastException if the stored
		// value is not a String.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
		
	}/*END getSystemCreationClassName()*/
	
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		
		if(pSystemName == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		
	}/*END setSystemName(String)*/
	
	public String getSystemName() {
	
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
		
	}/*END getSystemName()*/
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		
		if(pCreationClassName == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		
	}/*END setCreationClassName(String)*/
	
	public String getCreationClassName() {
	
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
		
	}/*END getCreationClassName()*/
	
	public void setName(String pName) throws IllegalArgumentException {
		
		if(pName == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		
	}/*END setName(String)*/
	
	public String getName() {
	
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
		
	}/*END getName()*/
	
	/**
	 * NetworkType is the only uint16 property in this class. It is also the only plain property
	 * that typeConversion retypes for WS-Man instances.
	 */
	public void setNetworkType(UnsignedInteger16 pNetworkType) throws IllegalArgumentException {
		
		if(pNetworkType == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_NETWORKTYPE, CIMDataType.UINT16_T, pNetworkType);
		
	}/*END setNetworkType(UnsignedInteger16)*/
	
	public UnsignedInteger16 getNetworkType() {
	
		// For instances from a WSManClient this cast holds, because typeConversion has already
		// turned a string value into an UnsignedInteger16 or null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NETWORKTYPE);
		
	}/*END getNetworkType()*/
	
	public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
		
		if(pOtherTypeDescription == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
		
	}/*END setOtherTypeDescription(String)*/
	
	public String getOtherTypeDescription() {
	
		return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
		
	}/*END getOtherTypeDescription()*/
	
	public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
		
		if(pCollectionID == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
		
	}/*END setCollectionID(String)*/
	
	public String getCollectionID() {
	
		return (String)mCimInstance.getPropertyValue(CPN_COLLECTIONID);
		
	}/*END getCollectionID()*/
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		
		if(pInstanceID == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		
	}/*END setInstanceID(String)*/
	
	public String getInstanceID() {
	
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
		
	}/*END getInstanceID()*/
	
	public void setCaption(String pCaption) throws IllegalArgumentException {
		
		if(pCaption == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		
	}/*END setCaption(String)*/
	
	public String getCaption() {
	
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
		
	}/*END getCaption()*/
	
	public void setDescription(String pDescription) throws IllegalArgumentException {
		
		if(pDescription == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		
	}/*END setDescription(String)*/
	
	public String getDescription() {
	
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
		
	}/*END getDescription()*/
	
	public void setElementName(String pElementName) throws IllegalArgumentException {
		
		if(pElementName == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		
	}/*END setElementName(String)*/
	
	public String getElementName() {
	
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
		
	}/*END getElementName()*/
	
	/**
	 * Optional initialization hook; this class needs no extra setup.
	 * 
	 * @param pHandle the provider handle.
	 * @throws WBEMException If there is a problem during initialization
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	} /*END initialize()*/

/**
 * Rebuilds the instance in two derivations. The first derivation replaces NetworkType with an
 * UnsignedInteger16-typed property. The second attaches an object path whose keys are the four
 * string key properties. That path keeps the scheme, host, port, namespace, class name and XML
 * schema name of the original path.
 */
private void typeConversion(CIMInstance pInstance){
	
	CIMProperty<?>[] propList = new CIMProperty<?>[1];
	CIMInstance tempInst;
	
	// If NetworkType is absent or cannot be converted, the helper returns null and the property is
	// created with a null value.
	propList[0] = new CIMProperty<UnsignedInteger16>(CPN_NETWORKTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_NETWORKTYPE));
			
	tempInst = pInstance.deriveInstance(propList);
	
	// Key values are read from the original pInstance, not from tempInst. A missing or non-String
	// key gives a key property whose value is null.
	CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
	};
	
	CIMObjectPath op = pInstance.getObjectPath();
	// Only the key list differs from the original path. Every other part of the path is copied
	// through its getter.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	// Deriving from tempInst rather than pInstance keeps the retyped NetworkType in the instance
	// that is finally stored.
	tempInst = tempInst.deriveInstance(derivedOP);		
	setCIMInstance(tempInst);
}

/**
 * Returns the value cast to String, or null when the property is absent or its value is null. A
 * failed cast also returns null: the Throwable is caught, its stack trace is printed, and it is
 * not rethrown.
 */
private String getStringValue(CIMInstance pInstance, String pPropName){
	String propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null!=property) {
		try{
			propertyValue = (String)property.getValue();
		}catch(Throwable th){
			th.printStackTrace();
		}
	}
	return propertyValue;
}
/**
 * Accepts an UnsignedInteger16 value as is, and otherwise parses the value as a String. For
 * example, "42" gives UnsignedInteger16 42. The value "70000" exceeds the 0 to 65535 range, so the
 * constructor throws, the stack trace is printed, and null is returned. Null and non-String values
 * also end in null.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
	UnsignedInteger16 propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	
	if(null != property){
		if(property.getValue() instanceof UnsignedInteger16){
			propertyValue = (UnsignedInteger16)property.getValue();
		}else{
			try{
				String strValue = (String)property.getValue();
				propertyValue = new UnsignedInteger16(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
	}
	return propertyValue;
}
}
