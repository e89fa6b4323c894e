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
 * An object of this class represents a single CIM_NetworkServicesInAdminDomain
 * object retrieved from the CIM Server. This association links an admin
 * domain (Antecedent) to a network service (Dependent).
 *  
 */
public class NetworkServicesInAdminDomain extends CIMBase implements CIM_NetworkServicesInAdminDomain {

    // Attributes
    private static final String mClassVersion = "2.7.0";
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    /**
     * The key order matches the key properties built in typeConversion. Callers get this shared
     * array itself and must not modify it.
     */
    private static final String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT };

    /**
     * Constructor for creating a CIM_NetworkServicesInAdminDomain object based on
     * a CIMInstance.
     * 
     * @param pWBEMClient The client connection to the CIM server.
     * @param pCIMInstance The instance of the CIM_NetworkServicesInAdminDomain the
     *        object is based on.
     */
    public NetworkServicesInAdminDomain(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Normalize cim instance creation classname and property value types for wsman
        if (pWBEMClient.toString().contains("WSManClient")) {
            // A WS-Management client is recognised only by its toString text; every other client
            // keeps the instance as received.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * This method returns the version of the CIM class that is represented by
     * this object.
     * 
     * @return The string representing the version of the CIM class.
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * This method returns the list of key CIM properties for the class.
     * 
     * @return An array of java.lang.String objects containing a list of the key
     *         property names.
     */
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * This method assigns the given value to the Antecedent property.
     * 
     * @param pAntecedent The value to assign.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Null is rejected, so this setter cannot clear the reference.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AdminDomain"), pAntecedent);
    }

    /**
     * This method returns the value of the Antecedent property.
     * 
     * @return The value of the Antecedent property.
     */
    @Override
    public CIMObjectPath getAntecedent() {
        // Null when the property is absent; a ClassCastException if the stored value is not an
        // object path.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * This method assigns the given value to the Dependent property.
     * 
     * @param pDependent The value to assign.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_NetworkService"), pDependent);
    }

    /**
     * This method returns the value of the Dependent property.
     * 
     * @return The value of the Dependent property.
     */
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * This method initializes the object, to facilitate interaction with the
     * CIMProvider. For future use.
     * 
     * @param pHandle The ProviderHandle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // future use.
    }

    /**
     * Translates attribute types from STRING to CIM_XXX for Antecedent and Dependent attributes.
     * 
     * @param pInstance The instance to convert.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Over WS-Management both references may come back as plain strings. Here they are retyped
        // to object paths carrying their reference classes, CIM_AdminDomain and
        // CIM_NetworkService, so the getters' casts hold.
        CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
                new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_NetworkService"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The same two values are built again for the path keys, and each call parses the string
        // anew. A value that cannot be parsed becomes a null key binding.
        CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AdminDomain"),
                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
                new CIMDataType("CIM_NetworkService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        // Update the object path for this instance 
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key bindings change; scheme, host, port, namespace, class name and schema name
        // are copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance carries both the retyped properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the named property as an object path. A value that already is one is used as is; any
     * other value is cast to String and parsed. The result is null when the property is absent. On
     * any failure, a non-String value included, the stack trace is printed and null is returned.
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
