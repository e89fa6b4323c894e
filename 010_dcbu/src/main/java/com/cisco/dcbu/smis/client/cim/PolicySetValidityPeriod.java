package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This relationship associates a PolicySet with PolicyTimePeriodCondition(s) represented as instances of the
 * PolicyTimePeriodCondition class or one of its subclasses. If this relationship is created between a PolicySet and a
 * PolicyTimePeriodCondition, then the period overlap of all of the PolicyTimePeriodConditions represents the time that
 * the PolicySet will be valid within.
 */
public class PolicySetValidityPeriod extends CIMBase implements CIM_PolicySetValidityPeriod{
	
	private static final String mClassVersion = "2.7.0";
	private static final String[] mKeys = { "GroupComponent", "PartComponent" };

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	
	/**
	 * Instances read through a WS-Management client carry both references as strings, so they are
	 * parsed into object paths first. The client kind is recognised only by "WSManClient" in its
	 * toString().
	 */
	public PolicySetValidityPeriod(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			super.setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so callers must not modify it. Its order matches
		// keyProps in typeConversion.
		return mKeys;
	}

	//--------------------------------------------------------------------------
	// Operations on properties
	//--------------------------------------------------------------------------
	
	/**
	 * The PolicySet.
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		// Null is rejected, so neither reference can be cleared through its setter.
		if (pGroupComponent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicySet"), pGroupComponent);
	}
	
	/**
	 * Get the value for GroupComponent
	 */
	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * The PolicyTimePeriodCondition used to specify the times at which a PolicySet can be in effect.
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyTimePeriodCondition"), pPartComponent);
	}
	
	/**
	 * Get the value for PartComponent
	 */
	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * Provider initialization hook; does nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * WinRM stores values as strings. Need to convert them to proper type values.
	 */
	private void typeConversion(CIMInstance pInstance) {
    	//change the instance containing string properties to have the correct property value types
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		// Both references are also the keys, so each is parsed twice: once for the properties and
		// once for the rebuilt object path.
		propList[0] = new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicySet"), 
				getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));
		propList[1] = new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyTimePeriodCondition"), 
				getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	//rebuild the object path with the converted key properties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicySet"), 
				getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));
		keyProps[1] = new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyTimePeriodCondition"), 
				getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));
		
    	CIMObjectPath op = pInstance.getObjectPath();
		// Only the key properties are replaced. Everything else in the path is copied from the
		// received one.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), 
				keyProps,
				op.getXmlSchemaName());

		super.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Get the CIMObjectPath property from the provided instance given the provided property name.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null!=property) {
			// An absent property yields null.
			if (property.getValue() instanceof CIMObjectPath) {
				// object path property type so just get out the CIMObjectPath
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				// probably a string prop type so parse it into a CIMObjectPath
				try {
					// A non-String value makes the cast throw. It is caught with any parse
					// failure, printed, and the result stays null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
					// can't do much else here
				}
			}
		}
		
		return propertyValue;
	}

}
