/*
 * Wraps one CIM_LogicalNetworkService association instance. Its two keys are references, Network
 * to a CIM_LogicalNetwork and NetworkService to a CIM_NetworkService, and it also carries a uint16
 * ContainmentType. As in LogicalNetwork, an instance from a client whose string form contains
 * "WSManClient" is rebuilt by typeConversion. After that rebuild, both references hold
 * CIMObjectPath values, ContainmentType holds an UnsignedInteger16, and the object path is keyed
 * by the two references. Instances from other clients are stored as received.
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
 * The <b>LogicalNetworkService</b> class is the concrete class implementation for
 * representing a "CIM_LogicalNetworkService" on the SMI-S server.
 * 
 */

public class LogicalNetworkService extends CIMBase implements CIM_LogicalNetworkService {

	/**
	 * The Class Version
	 */
	private static final String mClassVersion = "2.7.0";
	
	/**
	 * The set of property names that make up this CIM class's object path
	 */
	private static final String [] mKeys = { 
		"Network",
		"NetworkService",
	};
	
	/**
	 * The first two names are also the key names in mKeys. typeConversion builds the path keys
	 * from these constants, so the two lists must stay equal.
	 */
	private static final String CPN_NETWORK = "Network";
	private static final String CPN_NETWORKSERVICE = "NetworkService";
	private static final String CPN_CONTAINMENTTYPE = "ContainmentType";
	/**
	 * Construct a new CIM_LogicalNetworkService class using a wrapped CIMInstance.
	 * 
	 * @param pWBEMClient The WBEM client.
	 * @param pCIMInstance The CIMInstance that contains the actual data.
	 */
    @SuppressWarnings("unchecked")
	public LogicalNetworkService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

        super(pWBEMClient, pCIMInstance);
		
		// check for WSManClient
		boolean isWsmanClient = pWBEMClient.toString().contains("WSManClient");
		
		// This is the same toString substring test as in LogicalNetwork. Only a client matching it
		// gets its string values converted to typed ones.
		if(isWsmanClient) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	} /*END constructor */
	
	public String getClassVersion() {
	
		return mClassVersion;
		
	}/*END getClassVersion()*/
	
	public String[] getKeyPropertyNames() {
	
		return mKeys;
		
	}/*END getKeyPropertyNames()*/
	
	public void setNetwork(CIMObjectPath pNetwork) throws IllegalArgumentException {
		
		if(pNetwork == null){
		
			throw new IllegalArgumentException();
			
		}
		
		// The reference type is built from the target class name. typeConversion uses the same
		// type for this property, so set values and converted values are typed alike.
		setPropertyValue(CPN_NETWORK, new CIMDataType("CIM_LogicalNetwork"), pNetwork);
		
	}/*END setNetwork(CIMObjectPath)*/
	
	public CIMObjectPath getNetwork() {
	
		// This cast fails with ClassCastException if the stored value is a String. For WS-Man
		// instances, typeConversion replaces such a string with a CIMObjectPath.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_NETWORK);
		
	}/*END getNetwork()*/
	
	public void setNetworkService(CIMObjectPath pNetworkService) throws IllegalArgumentException {
		
		if(pNetworkService == null){
		
			throw new IllegalArgumentException();
			
		}
		
		setPropertyValue(CPN_NETWORKSERVICE, new CIMDataType("CIM_NetworkService"), pNetworkService);
		
	}/*END setNetworkService(CIMObjectPath)*/
	
	public CIMObjectPath getNetworkService() {
	
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_NETWORKSERVICE);
		
	}/*END getNetworkService()*/
	
	public void setContainmentType(UnsignedInteger16 pContainmentType) throws IllegalArgumentException {
		
		if(pContainmentType == null){
		
			throw new IllegalArgumentException();
			
		}
		
		// ContainmentType is not a key, so setting it leaves the object path keys unchanged.
		setPropertyValue(CPN_CONTAINMENTTYPE, CIMDataType.UINT16_T, pContainmentType);
		
	}/*END setContainmentType(UnsignedInteger16)*/
	
	public UnsignedInteger16 getContainmentType() {
	
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONTAINMENTTYPE);
		
	}/*END getContainmentType()*/
	
	/**
	 * Optional initialization hook; this class needs no extra setup.
	 * 
	 * @param pHandle the provider handle.
	 * @throws WBEMException If there is a problem during initialization
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	} /*END initialize()*/

/**
 * Unlike LogicalNetwork, all three properties are retyped here. These include both keys, since
 * their values are references rather than plain strings.
 */
private void typeConversion(CIMInstance pInstance){
	CIMProperty<?>[] propList = new CIMProperty<?>[3];
	CIMInstance tempInst;
	
	propList[0] = new CIMProperty<CIMObjectPath>(CPN_NETWORK, new CIMDataType("CIM_LogicalNetwork"),getCIMObjectPathValue(pInstance,CPN_NETWORK));
	propList[1] = new CIMProperty<CIMObjectPath>(CPN_NETWORKSERVICE, new CIMDataType("CIM_NetworkService"),getCIMObjectPathValue(pInstance,CPN_NETWORKSERVICE));
	propList[2] = new CIMProperty<UnsignedInteger16>(CPN_CONTAINMENTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_CONTAINMENTTYPE));
		
	tempInst = pInstance.deriveInstance(propList);	
	
	// Each reference is converted a second time for the key list. The key values therefore match
	// the property values but are separate CIMObjectPath objects, and a value that failed to
	// convert is null in both places.
	CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_NETWORK, new CIMDataType("CIM_LogicalNetwork"), getCIMObjectPathValue(pInstance,CPN_NETWORK)),
			new CIMProperty<CIMObjectPath>(CPN_NETWORKSERVICE, new CIMDataType("CIM_NetworkService"), getCIMObjectPathValue(pInstance,CPN_NETWORKSERVICE))
	};
	
	CIMObjectPath op = pInstance.getObjectPath();
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns a CIMObjectPath value as is, and otherwise passes the value, cast to String, to the
 * CIMObjectPath(String) constructor. An absent property gives null. A value that is neither a path
 * nor a String also gives null, after its stack trace is printed.
 */
private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
	CIMObjectPath propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property){
		if(property.getValue() instanceof CIMObjectPath){
			propertyValue = (CIMObjectPath)property.getValue();
		}else{
			try{
				String strValue = (String)property.getValue();
				propertyValue = new CIMObjectPath(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
	}
	return propertyValue;
}
/**
 * Same conversion as in LogicalNetwork. The value "3" gives UnsignedInteger16 3, while an
 * out-of-range or non-numeric string gives null after its stack trace is printed.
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
