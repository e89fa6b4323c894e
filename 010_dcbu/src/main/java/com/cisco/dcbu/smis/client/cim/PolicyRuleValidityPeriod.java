/*
 * Wraps one CIM instance of an association that links a policy rule (GroupComponent) to a
 * time-period condition (PartComponent), and offers typed getters and setters for those two
 * references, which are also its keys. The constructor first hands the client and instance to
 * CIMBase. It then either stores the instance as is or, for a WS-Man client, has typeConversion
 * rebuild it so that both references and the object path keys hold CIMObjectPath values. Setters
 * reject null and write through setPropertyValue; getters read mCimInstance and cast.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PolicyRuleValidityPeriod extends CIMBase implements CIM_PolicyRuleValidityPeriod {
    private static final String mClassVersion = "2.7.0"; // Version 2.7.0

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Key names in group-then-part order. getKeyPropertyNames returns this same array, so a caller
     * that writes into it changes it for every instance.
     */
    private static final String mKeys[] = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT }; 

    
    // Constructor
    public PolicyRuleValidityPeriod(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);
	// The client kind is judged only by its toString text: a client whose string contains
	// "WSManClient" takes the conversion path, and every other client keeps the instance
	// unchanged.
	if (pWBEMClient.toString().contains("WSManClient")) {
	    typeConversion(pCIMInstance);
	} else {
	    setCIMInstance(pCIMInstance);
	}
    }

    @Override
    public String getClassVersion() {
	return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
	return mKeys;
    }

    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
	if (pGroupComponent == null) {
	    throw new IllegalArgumentException();
	}
	// The declared reference class is CIM_PolicyRule, the same type typeConversion gives this
	// property, so set and converted values agree.
	setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), pGroupComponent);
    }

    @Override
    public CIMObjectPath getGroupComponent() {
	// After typeConversion this is a CIMObjectPath or null; a value of any other type makes the
	// cast throw ClassCastException.
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    @Override
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
	if (pPartComponent == null) {
	    throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyTimePeriodCondition"), pPartComponent);
    }

    @Override
    public CIMObjectPath getPartComponent() {
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Rebuilds the instance with reference values typed as CIMObjectPath (WS-Man returns them as strings)
    private void typeConversion(CIMInstance pInstance) {
	CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyTimePeriodCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
	// deriveInstance returns a new instance in which these two properties replace the same-named
	// ones, so the constructor's argument is not altered.
	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// The key list is built separately from the same sources, so each reference string is parsed a
	// second time.
	CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyTimePeriodCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
	CIMObjectPath op = pInstance.getObjectPath();
	// Everything in the path except its keys is copied from the server's path, so the new keys
	// agree with the converted property values.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

	// The path is attached last, giving one stored instance whose properties and keys are both
	// typed.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	CIMObjectPath propertyValue = null;
	// A property the instance lacks leaves the result null.
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property) {
	    // A value that is already a reference is returned as is; any other value is treated as a
	    // string and parsed.
	    if (property.getValue() instanceof CIMObjectPath) {
		propertyValue = (CIMObjectPath) property.getValue();
	    } else {
		// A failed cast or parse is caught, its trace printed, and null returned, so a malformed
		// reference ends up as a null property instead of a constructor failure.
		try {
		    String strValue = (String) property.getValue();
		    propertyValue = new CIMObjectPath(strValue);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
	    }
	}
	return propertyValue;
    }
}
