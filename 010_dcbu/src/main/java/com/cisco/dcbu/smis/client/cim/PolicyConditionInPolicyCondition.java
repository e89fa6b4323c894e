/*
 * Wraps a CIM association instance with two key references, GroupComponent typed
 * CIM_CompoundPolicyCondition and PartComponent typed CIM_PolicyCondition, plus a uint16
 * GroupNumber and a boolean ConditionNegated. The constructor hands setCIMInstance either the
 * received instance or, when the client's string form contains WSManClient, a copy rebuilt by
 * typeConversion. That method's three helpers turn string values into typed ones, both for the
 * properties and for the object-path keys. Setters reject null and write through the inherited
 * setPropertyValue with the matching CIM type; getters cast whatever mCimInstance holds.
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

public class PolicyConditionInPolicyCondition extends CIMBase implements CIM_PolicyConditionInPolicyCondition {
	// static members
	private static final String mClassVersion = "2.7.0";
	/**
	 * getKeyPropertyNames returns this same array object on every call, so a caller that writes
	 * into it changes it for all instances.
	 */
	private static final String[] mKeys = new String[] { "GroupComponent",
			"PartComponent" };
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_GROUPNUMBER = "GroupNumber";
	private static final String CPN_CONDITIONNEGATED = "ConditionNegated";

	public PolicyConditionInPolicyCondition(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man results may carry string values; rebuild the instance with typed properties
		if (pWBEMClient.toString().contains("WSManClient")) {
			// On this branch setCIMInstance receives the converted copy, not pCIMInstance, so the
			// getters' casts find typed values.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws java.lang.IllegalArgumentException {
		// Null is rejected before anything is written, so this setter cannot clear the property.
		if (null == pGroupComponent) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_CompoundPolicyCondition"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {

		// The cast holds on the WS-Man path because typeConversion stores either a parsed
		// CIMObjectPath or null under this name.
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	public void setPartComponent(CIMObjectPath pPartComponent)
			throws java.lang.IllegalArgumentException {
		if (null == pPartComponent) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_PolicyCondition"), pPartComponent);
	}

	public CIMObjectPath getPartComponent() {

		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void setGroupNumber(UnsignedInteger16 pGroupNumber)
			throws java.lang.IllegalArgumentException {
		if (null == pGroupNumber) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_GROUPNUMBER, CIMDataType.UINT16_T, pGroupNumber);
	}

	public UnsignedInteger16 getGroupNumber() {

		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_GROUPNUMBER);
	}

	public void setConditionNegated(Boolean pConditionNegated)
			throws java.lang.IllegalArgumentException {
		if (null == pConditionNegated) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_CONDITIONNEGATED, CIMDataType.BOOLEAN_T,
				pConditionNegated);
	}

	public Boolean getConditionNegated() {

		return (Boolean) mCimInstance
				.getPropertyValue(CPN_CONDITIONNEGATED);
	}
	
	/**
	 * Empty: nothing is read from the handle and the declared WBEMException is never thrown.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	
	}

	private void typeConversion(CIMInstance pInstance)
	{
		// A helper that cannot convert returns null, so the property is still listed, with a null
		// value, rather than left out.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CompoundPolicyCondition"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
				new CIMProperty(CPN_GROUPNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPNUMBER)),
				new CIMProperty(CPN_CONDITIONNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CONDITIONNEGATED)),

		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are converted a second time for the rebuilt object path, so its key values match
		// the typed properties. Each helper call parses on its own, so a bad string prints its
		// stack trace here as well as above.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CompoundPolicyCondition"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),	
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name come
		// from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,String pPropName){
		// An existing CIMObjectPath passes through; any other value is cast to String and parsed
		// by the CIMObjectPath(String) constructor.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th){
					// Any Throwable, including the ClassCastException from a non-String value, is
					// printed and swallowed, leaving the result null. A null return therefore
					// means either a missing property or a failed conversion.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Strings parse within 0 to 65535: "12" gives 12, while "70000" or "-1" make the constructor
	 * throw NumberFormatException, which is caught and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * String values follow Boolean(String): "true" in any case gives true, while "yes" or "1" give
	 * false, not null. A missing property, a null value or a non-String value yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
}
