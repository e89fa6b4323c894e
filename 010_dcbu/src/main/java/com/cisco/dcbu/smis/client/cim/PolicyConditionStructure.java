/*
 * Represents a CIM association instance with key references GroupComponent (typed CIM_Policy) and
 * PartComponent (typed CIM_PolicyCondition) and the non-key GroupNumber (uint16) and
 * ConditionNegated (boolean). The constructor gives setCIMInstance the received instance unless
 * the client's string form contains WSManClient. In that case typeConversion first builds a copy
 * whose property values and object-path keys are parsed from strings by three private helpers.
 * Setters throw IllegalArgumentException on null and otherwise write via setPropertyValue with the
 * property's CIM type; getters cast the value in mCimInstance.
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

public class PolicyConditionStructure extends CIMBase implements CIM_PolicyConditionStructure {

	// static members
	private static final String mClassVersion = "2.7.0";
	/**
	 * Returned by getKeyPropertyNames without copying, so one shared array serves all callers.
	 */
	private static final String[] mKeys = new String[] { "GroupComponent",
			"PartComponent" };
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_GROUPNUMBER = "GroupNumber";
	private static final String CPN_CONDITIONNEGATED = "ConditionNegated";

	public PolicyConditionStructure(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man results may carry string values; rebuild the instance with typed properties
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Non-WS-Man clients get the instance unchanged, so its values must already have the
			// types the getters cast to.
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
		if (null == pGroupComponent) {
			throw (new IllegalArgumentException());
		}
		// GroupComponent is typed here as a reference to CIM_Policy, the same type typeConversion
		// uses for it.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_Policy"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {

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

		// On the WS-Man path typeConversion stores an UnsignedInteger16 or null here, so the cast
		// holds.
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
	 * Empty body; the provider handle is not used.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	
	}

	private void typeConversion(CIMInstance pInstance)
	{
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
				new CIMProperty(CPN_GROUPNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPNUMBER)),
				new CIMProperty(CPN_CONDITIONNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CONDITIONNEGATED)),

		};
		// The result is a new instance carrying these four typed properties; a value that failed
		// to convert is present as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are rebuilt from the same helpers so the object path matches the typed property
		// values; a key string that cannot be parsed prints its stack trace again here.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),	
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged; only
		// the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		// The stored instance is derived from tempInst, so it holds both the typed properties and
		// the path with typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Either returns an existing CIMObjectPath or parses the value as a String; the result is null
	 * for a missing property or for a failed cast or parse.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,String pPropName){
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
					// Catching Throwable turns every failure into a printed trace and a null
					// result.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Values outside 0 to 65535 fail: "300" gives 300, whereas "100000" makes the constructor
	 * throw NumberFormatException and the method return null.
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
	 * Boolean(String) rules apply: "true" in any case gives true, and "yes" or "1" give false. An
	 * absent property, a null value or a non-String value returns null.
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
