/*
 * Wraps an association instance that links a routing policy to a filter list by two reference
 * keys, with a uint16 ListSequence. The constructor stores the instance directly, unless the
 * client's string form contains "WSManClient". In that case typeConversion rebuilds both
 * references as CIMObjectPath values and ListSequence as uint16, and rebuilds the object path keys
 * from those references. Setters refuse null and write through the inherited setPropertyValue with
 * reference or uint16 types, while getters cast stored values.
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
 * Wrapper for CIM_ListsInRoutingPolicy instances.
 * When the instance is obtained through a WSManClient, property values may arrive as plain strings;
 * typeConversion restores the reference and uint16 data types and rebuilds the object path from the key properties.
 */

public class ListsInRoutingPolicy extends CIMBase implements CIM_ListsInRoutingPolicy {

	private static final String mClassVersion = "2.6.0";
	/**
	 * Both keys are references; typeConversion rebuilds them in this order. The qualified names
	 * permit referring to constants declared just below.
	 */
	private static final String[] mKeys = {
		ListsInRoutingPolicy.CPN_GROUPCOMPONENT,
		ListsInRoutingPolicy.CPN_PARTCOMPONENT
	};	
	
	// ListsInRoutingPolicy specific property names and their CIM data types
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";							// reference {key}
	private static final String CPN_PARTCOMPONENT = "PartComponent";							// reference {key}
	private static final String CPN_LISTSEQUENCE = "ListSequence";								// uint16 
	
	
	/**
	 * A null client fails on toString before any branch; the super call receives the raw instance
	 * either way.
	 */
	public ListsInRoutingPolicy(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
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
	 * GroupComponent property - see CIM specification
	 ********************************************************************************************************************/
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if(pGroupComponent == null)throw new IllegalArgumentException();		
		// The reference type names CIM_RoutingPolicy, the same type typeConversion gives
		// GroupComponent, so the property type agrees on both paths.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), pGroupComponent);	
	}

	public CIMObjectPath getGroupComponent() {
		// Returns whatever path is stored; on the WSManClient path it was parsed from text by
		// getCIMObjectPathValue and can be null if parsing failed.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/********************************************************************************************************************
	 * PartComponent property - see CIM specification
	 ********************************************************************************************************************/
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if(pPartComponent == null)throw new IllegalArgumentException();		
		// Typed as a reference to CIM_FilterList, matching the PartComponent type used in
		// typeConversion.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterList"), pPartComponent);	
	}

	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}
	
	/********************************************************************************************************************
	 * ListSequence property - see CIM specification
	 ********************************************************************************************************************/
	public void setListSequence(UnsignedInteger16 pListSequence) throws IllegalArgumentException {
		if(pListSequence == null)throw new IllegalArgumentException();		
		setPropertyValue(CPN_LISTSEQUENCE, CIMDataType.UINT16_T, pListSequence);		
	}

	public UnsignedInteger16 getListSequence() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LISTSEQUENCE);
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
		// All three non-inherited properties are rebuilt here: the two references are parsed into
		// CIMObjectPath values and ListSequence into UnsignedInteger16, so a string "1" becomes
		// sequence 1.
		CIMProperty<?>[] propList = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterList"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
			new CIMProperty(CPN_LISTSEQUENCE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LISTSEQUENCE))	
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The reference keys are read a second time from pInstance, parsing each string again, so
		// the path keys hold separately built paths from those in tempInst.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterList"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		}; 											
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, object name and XML schema name come from the original
		// path; only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(  op.getScheme(), op.getHost(), op.getPort(), 
													  op.getNamespace(), 
												      op.getObjectName(), 
												      keyProps, 
												      op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	

	
	/**
	 * A value already typed as CIMObjectPath is kept. Otherwise the value is cast to String and
	 * parsed with the CIMObjectPath string constructor. A non-String value or text it cannot parse
	 * throws inside the try; the Throwable is printed and null is returned. An absent property
	 * also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}else{
			
				String strValue;
				try{
					strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same coercion as the reference reader, but to uint16: text outside 0 to 65535, such as
	 * "70000", or non-numeric text is printed and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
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
