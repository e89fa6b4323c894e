/*
 * Wraps one CIM instance of an association that places one policy set (PartComponent) inside
 * another (GroupComponent) with a Priority. The two references form the key, while Priority is a
 * plain uint16 property. The constructor passes the client and instance to CIMBase. It then stores
 * the instance directly, or, for a WS-Man client, has typeConversion parse both references and the
 * priority into typed values and rebuild the object path keys. Setters reject null and write
 * through setPropertyValue; getters cast the value read from mCimInstance.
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

public class PolicySetComponent extends CIMBase implements CIM_PolicySetComponent {
    private static final String mClassVersion = "2.6.0"; // Version 2.6.0

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_PRIORITY = "Priority";

    /**
     * Priority is left out of the keys, so it never appears in the rebuilt object path.
     */
    private static final String mKeys[] = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT }; 

    
    // Constructor
    public PolicySetComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);
	// Conversion depends only on the client's toString text containing "WSManClient".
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
	// Both ends of this association are typed by the simple name of the CIM_PolicySet interface,
	// so group and part take the same reference class.
	setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(CIM_PolicySet.class.getSimpleName()), pGroupComponent);
    }

    @Override
    public CIMObjectPath getGroupComponent() {
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    @Override
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
	if (pPartComponent == null) {
	    throw new IllegalArgumentException();
	}
	// Uses the same reference class as the group end, since the part is also a policy set.
	setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(CIM_PolicySet.class.getSimpleName()), pPartComponent);
    }

    @Override
    public CIMObjectPath getPartComponent() {
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    @Override
    public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
	if (pPriority == null) {
	    throw new IllegalArgumentException();
	}
	// Stored as a CIM uint16, matching the type typeConversion gives Priority, so getPriority
	// casts alike on both client paths.
	setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
    }

    @Override
    public UnsignedInteger16 getPriority() {
	// After conversion this is an UnsignedInteger16, or null when the server omitted Priority or
	// sent a string that did not parse.
	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Rebuilds the instance with properly typed values (WS-Man returns them as strings)
    private void typeConversion(CIMInstance pInstance) {
	CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
		new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY)) };
	// The derived instance replaces the three converted properties; any others keep the server's
	// values.
	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// The keys list only the two references and parses their strings again, so the path agrees
	// with the converted properties.
	CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
	CIMObjectPath op = pInstance.getObjectPath();
	// Only the keys differ from the server's path; every other part is copied.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a reference as is or parses its string. A missing property gives null, and a failed
     * cast or parse is caught, its trace printed, and null returned.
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

    /**
     * Parses a uint16 property from its string form when needed. For example, "5" becomes 5, while
     * "-1" or "70000" makes the UnsignedInteger16 constructor throw; the exception is caught, its
     * trace printed, and null returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	UnsignedInteger16 propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property) {
	    // A value that is already an UnsignedInteger16 is returned without parsing.
	    if (property.getValue() instanceof UnsignedInteger16) {
		propertyValue = (UnsignedInteger16) property.getValue();
	    } else {
		try {
		    String strValue = (String) property.getValue();
		    propertyValue = new UnsignedInteger16(strValue);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
	    }
	}
	return propertyValue;
    }
}
