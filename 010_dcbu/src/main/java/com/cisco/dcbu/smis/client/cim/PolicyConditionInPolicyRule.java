/*
 * Holds a CIM association instance keyed by two references, GroupComponent typed CIM_PolicyRule
 * and PartComponent typed CIM_PolicyCondition, alongside a uint16 GroupNumber and a boolean
 * ConditionNegated. Construction decides which instance setCIMInstance gets: the one received, or,
 * when the client's toString contains WSManClient, a copy from typeConversion. In that copy,
 * string values are parsed into typed ones for both the properties and the object-path keys. Each
 * setter refuses null and writes through the inherited setPropertyValue with the CIM type that
 * matches; each getter casts the value found in mCimInstance.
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

public class PolicyConditionInPolicyRule extends CIMBase implements CIM_PolicyConditionInPolicyRule {

	// static members
	private static final String mClassVersion = "2.7.0";
	/**
	 * getKeyPropertyNames hands out this very array, not a copy, so any change a caller makes to
	 * it is shared by every instance.
	 */
	private static final String[] mKeys = new String[] { "GroupComponent",
			"PartComponent" };
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_GROUPNUMBER = "GroupNumber";
	private static final String CPN_CONDITIONNEGATED = "ConditionNegated";

	public PolicyConditionInPolicyRule(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man results may carry string values; rebuild the instance with typed properties
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The converted copy, not pCIMInstance, becomes the stored instance on this branch.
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
		// Rejecting null up front means the property can never be cleared through this setter.
		if (null == pGroupComponent) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_PolicyRule"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {

		// On the WS-Man path the stored value here is a CIMObjectPath or null, since
		// typeConversion puts nothing else under this name.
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
	 * Does nothing; the handle is unused.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	
	}

	private void typeConversion(CIMInstance pInstance)
	{
		// Failed conversions come back as null, so all four properties remain in the list, some
		// possibly with null values.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
				new CIMProperty(CPN_GROUPNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPNUMBER)),
				new CIMProperty(CPN_CONDITIONNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CONDITIONNEGATED)),

		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The object path needs its own typed keys to match the properties above; the helpers run
		// again, so an unparsable key string is reported twice.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),	
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Apart from the keys, every part of the path is taken from the original: scheme, host,
		// port, namespace, class name and XML schema name.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * A CIMObjectPath value is returned as it is; anything else is cast to String and handed to
	 * the CIMObjectPath(String) constructor.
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
					// The catch covers the ClassCastException from a non-String value as well as
					// parse errors. After printing, null is returned, which a missing property
					// also yields.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * For example, "5" parses to 5, but "65536" or "-3" lie outside 0 to 65535, so
	 * UnsignedInteger16 throws NumberFormatException, which is caught below, and null results.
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
	 * Parsing is Boolean(String): "TRUE" gives true; "yes" or "1" give false. Null comes back for a
	 * missing property, a null value or a non-String value.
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
