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
 * An object of this class represents a single CIM_NetworksInAdminDomain object
 * retrieved from the CIM Server. This association links an admin domain
 * (Domain) to a logical network (Network).
 *  
 */
public class NetworksInAdminDomain extends CIMBase implements CIM_NetworksInAdminDomain {

    // Attributes
    private static final String mClassVersion = "2.7.0";
    private static final String CPN_DOMAIN = "Domain";
    private static final String CPN_NETWORK = "Network";
    /**
     * Matches the key order built in typeConversion. The array is returned to callers directly and
     * must not be modified.
     */
    private static final String[] mKeys = { CPN_DOMAIN, CPN_NETWORK };

    /**
     * Constructor for creating a CIM_NetworksInAdminDomain object based on a
     * CIMInstance.
     * 
     * @param pWBEMClient The client connection to the CIM server.
     * @param pCIMInstance The instance of the CIM_NetworksInAdminDomain the
     *        object is based on.
     */
    public NetworksInAdminDomain(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // Normalize cim instance creation classname and property value types for wsman
        if (pWBEMClient.toString().contains("WSManClient")) {
            // WS-Management is detected only from the client's toString text; other clients keep
            // the received instance.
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
     * This method assigns the given value to the Domain property.
     * 
     * @param pDomain The value to assign.
     */
    @Override
    public void setDomain(CIMObjectPath pDomain) throws IllegalArgumentException {
        // Null is rejected, so this setter cannot clear the domain reference.
        if (pDomain == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DOMAIN, new CIMDataType("CIM_AdminDomain"), pDomain);
    }

    /**
     * This method returns the value of the Domain property.
     * 
     * @return The value of the Domain property.
     */
    @Override
    public CIMObjectPath getDomain() {
        // Null when absent; a ClassCastException if the value is not an object path.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DOMAIN);
    }

    /**
     * This method assigns the given value to the Network property.
     * 
     * @param pNetwork The value to assign.
     */
    @Override
    public void setNetwork(CIMObjectPath pNetwork) throws IllegalArgumentException {
        if (pNetwork == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NETWORK, new CIMDataType("CIM_LogicalNetwork"), pNetwork);
    }

    /**
     * This method returns the value of the Network property.
     * 
     * @return The value of the Network property.
     */
    @Override
    public CIMObjectPath getNetwork() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_NETWORK);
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
     * Translates attribute types from STRING to CIM_XXX for Domain and Network attributes.
     * 
     * @param pInstance The instance to convert.
     */
    private void typeConversion(CIMInstance pInstance) {
        // For WS-Management the two references are turned from strings into object paths typed
        // CIM_AdminDomain and CIM_LogicalNetwork, which the getters' casts rely on.
        CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_DOMAIN, new CIMDataType("CIM_AdminDomain"),
                getCIMObjectPathValue(pInstance, CPN_DOMAIN)), new CIMProperty<CIMObjectPath>(CPN_NETWORK,
                new CIMDataType("CIM_LogicalNetwork"), getCIMObjectPathValue(pInstance, CPN_NETWORK)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Both values are converted once more for the key bindings, parsing each string again. An
        // unparsable value becomes a null binding.
        CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_DOMAIN, new CIMDataType("CIM_AdminDomain"),
                getCIMObjectPathValue(pInstance, CPN_DOMAIN)), new CIMProperty<CIMObjectPath>(CPN_NETWORK,
                new CIMDataType("CIM_LogicalNetwork"), getCIMObjectPathValue(pInstance, CPN_NETWORK)) };

        // Update the object path for this instance 
        CIMObjectPath op = pInstance.getObjectPath();
        // Apart from its key bindings, the received path is copied unchanged.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance holds the retyped properties under the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Gives the named property as an object path. An existing path is kept; any other value is
     * cast to String and parsed. Null is returned when the property is absent, and also on any
     * failure, after the stack trace is printed.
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
