/*
 * Wraps one CIM instance of an association stating that a policy set (PolicySet) applies to a
 * managed element (ManagedElement), and offers typed access to those two references, which form
 * its key. The constructor passes the client and instance to CIMBase. It then either stores the
 * instance directly or, for a WS-Man client, lets typeConversion parse both references into
 * CIMObjectPath values and rebuild the object path keys to match. Setters refuse null and store
 * through setPropertyValue; getters cast the value read from mCimInstance.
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

public class PolicySetAppliesToElement extends CIMBase implements CIM_PolicySetAppliesToElement {
    private static final String mClassVersion = "2.8.0"; // Version 2.8.0

    private static final String CPN_POLICYSET = "PolicySet";
    private static final String CPN_MANAGEDELEMENT = "ManagedElement";

    /**
     * Key names in policy-set-then-element order; getKeyPropertyNames returns this shared array
     * itself.
     */
    private static final String mKeys[] = { CPN_POLICYSET, CPN_MANAGEDELEMENT }; 

    
    // Constructor
    public PolicySetAppliesToElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);
	// Conversion runs only when the client's toString text contains "WSManClient".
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
    public void setPolicySet(CIMObjectPath pPolicySet) throws IllegalArgumentException {
	if (pPolicySet == null) {
	    throw new IllegalArgumentException();
	}
	// The reference class name is the simple name of the CIM_PolicySet interface, so renaming that
	// interface would change the type written here and in typeConversion.
	setPropertyValue(CPN_POLICYSET, new CIMDataType(CIM_PolicySet.class.getSimpleName()), pPolicySet);
    }

    @Override
    public CIMObjectPath getPolicySet() {
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_POLICYSET);
    }

    @Override
    public void setManagedElement(CIMObjectPath pManagedElement) throws IllegalArgumentException {
	if (pManagedElement == null) {
	    throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pManagedElement);
    }

    @Override
    public CIMObjectPath getManagedElement() {
	// After conversion this is a CIMObjectPath or null; any other stored type makes the cast
	// throw.
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Rebuilds the instance with reference values typed as CIMObjectPath (WS-Man returns them as strings)
    private void typeConversion(CIMInstance pInstance) {
	CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_POLICYSET, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_POLICYSET)),
		new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)) };
	// The derived instance replaces the two same-named properties and leaves the others as the
	// server sent them.
	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// The keys are rebuilt from the same strings, parsed again, so that the path agrees with the
	// converted properties.
	CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_POLICYSET, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_POLICYSET)),
		new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)) };
	CIMObjectPath op = pInstance.getObjectPath();
	// Scheme, host, port, namespace, class name and schema name are copied from the server's path;
	// only the keys change.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the reference as is, or parses its string form. A missing property gives null, and a
     * failed cast or parse is caught, its trace printed, and null returned.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	CIMObjectPath propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property) {
	    if (property.getValue() instanceof CIMObjectPath) {
		propertyValue = (CIMObjectPath) property.getValue();
	    } else {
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
