/*
 * Wraps one CIM instance of an association that makes a policy set (Member) part of a policy role
 * collection (Collection), and offers typed access to those two references, which form its key.
 * The constructor passes the client and instance to CIMBase. It then either stores the instance
 * unchanged or, for a WS-Man client, has typeConversion parse both references into CIMObjectPath
 * values and rebuild the object path keys from them. Setters reject null and write through
 * setPropertyValue; getters cast the value read from mCimInstance.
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

public class PolicySetInRoleCollection extends CIMBase implements CIM_PolicySetInRoleCollection {
    private static final String mClassVersion = "2.8.0"; // Version 2.8.0

    private static final String CPN_COLLECTION = "Collection";
    private static final String CPN_MEMBER = "Member";

    /**
     * Key names in collection-then-member order; getKeyPropertyNames returns this same array, so
     * writes to it affect every instance.
     */
    private static final String mKeys[] = { CPN_COLLECTION, CPN_MEMBER }; 

    
    // Constructor
    public PolicySetInRoleCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);
	// Only a client whose toString text contains "WSManClient" has its instance converted.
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
    public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
	if (pCollection == null) {
	    throw new IllegalArgumentException();
	}
	// The reference class for the collection end is given as a literal, while the member end takes
	// its class from the CIM_PolicySet interface name.
	setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_PolicyRoleCollection"), pCollection);
    }

    @Override
    public CIMObjectPath getCollection() {
	// After conversion this is a CIMObjectPath or null; any other stored type makes the cast
	// throw.
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
    }

    @Override
    public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
	if (pMember == null) {
	    throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_MEMBER, new CIMDataType(CIM_PolicySet.class.getSimpleName()), pMember);
    }

    @Override
    public CIMObjectPath getMember() {
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Rebuilds the instance with reference values typed as CIMObjectPath (WS-Man returns them as strings)
    private void typeConversion(CIMInstance pInstance) {
	CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_COLLECTION, new CIMDataType("CIM_PolicyRoleCollection"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
		new CIMProperty<CIMObjectPath>(CPN_MEMBER, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_MEMBER)) };
	// The derived instance replaces the two references and keeps every other property as the
	// server sent it.
	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// The keys are rebuilt from the same strings, parsed a second time, so that the path matches
	// the converted properties.
	CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_COLLECTION, new CIMDataType("CIM_PolicyRoleCollection"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
		new CIMProperty<CIMObjectPath>(CPN_MEMBER, new CIMDataType(CIM_PolicySet.class.getSimpleName()), getCIMObjectPathValue(pInstance, CPN_MEMBER)) };
	CIMObjectPath op = pInstance.getObjectPath();
	// Only the keys change; scheme, host, port, namespace, class name and schema name come from
	// the server's path.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the reference as is or parses its string form. A missing property gives null, and a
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
