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
 * An object of this class represents a single CIM_NetworkVirtualAdapter object
 * retrieved from the CIM Server. This object associates a virtual adapter (type
 * NetworkAdapter) with the physical adapters (an extra capacity group) which are
 * used to implement it.
 *  
 */
public class NetworkVirtualAdapter extends CIMBase implements CIM_NetworkVirtualAdapter {

    // Attributes
    private static final String mClassVersion = "2.10.0";
    private static final String CPN_SYSTEMELEMENT = "SystemElement";
    private static final String CPN_SAMEELEMENT = "SameElement";
    /**
     * Same order as the key properties built in typeConversion. This array is returned to callers
     * directly and must stay unmodified.
     */
    private static final String[] mKeys = { CPN_SYSTEMELEMENT, CPN_SAMEELEMENT };

    /**
     * Constructor for creating a CIM_NetworkVirtualAdapter object based on a
     * CIMInstance.
     * 
     * @param pWBEMClient The client connection to the CIM server.
     * @param pCIMInstance The instance of the CIM_NetworkVirtualAdapter the object
     *        is based on.
     */
    public NetworkVirtualAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // Normalize cim instance creation classname and property value types for wsman
        if (pWBEMClient.toString().contains("WSManClient")) {
            // The client kind is told only from its toString text; non-WS-Management clients keep
            // the received instance unchanged.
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
     * This method assigns the given value to the SystemElement property.
     * 
     * @param pSystemElement The value to assign.
     */
    @Override
    public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException {
        // Null throws IllegalArgumentException; the reference cannot be cleared through this
        // setter.
        if (pSystemElement == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_NetworkAdapter"), pSystemElement);
    }

    /**
     * This method returns the value of the SystemElement property.
     * 
     * @return The value of the SystemElement property.
     */
    @Override
    public CIMObjectPath getSystemElement() {
        // Null when absent; a ClassCastException if the value is not an object path.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
    }

    /**
     * This method assigns the given value to the SameElement property.
     * 
     * @param pSameElement The value to assign.
     */
    @Override
    public void setSameElement(CIMObjectPath pSameElement) throws IllegalArgumentException {
        if (pSameElement == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SAMEELEMENT, new CIMDataType("CIM_ExtraCapacityGroup"), pSameElement);
    }

    /**
     * This method returns the value of the SameElement property.
     * 
     * @return The value of the SameElement property.
     */
    @Override
    public CIMObjectPath getSameElement() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SAMEELEMENT);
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
     * Translates attribute types from STRING to CIM_XXX for systemElement/sameElement attributes.
     * 
     * @param pInstance The instance to convert.
     */
    private void typeConversion(CIMInstance pInstance) {
        // For WS-Management both references are retyped from strings to object paths carrying
        // their reference classes, CIM_NetworkAdapter and CIM_ExtraCapacityGroup, so the getters'
        // casts succeed.
        CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_SYSTEMELEMENT,
                new CIMDataType("CIM_NetworkAdapter"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
                new CIMProperty<CIMObjectPath>(CPN_SAMEELEMENT, new CIMDataType("CIM_ExtraCapacityGroup"),
                        getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key values are converted a second time, each call parsing the string again. An
        // unparsable value ends up as a null key binding in the path.
        CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_SYSTEMELEMENT, new CIMDataType(
                "CIM_NetworkAdapter"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
                new CIMProperty<CIMObjectPath>(CPN_SAMEELEMENT, new CIMDataType("CIM_ExtraCapacityGroup"),
                        getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)) };

        // Update the object path for this instance 
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the received path except its key bindings is carried over unchanged.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Both the retyped properties and the new path end up in the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Yields the named property as an object path: an existing path is returned as is, any other
     * value is cast to String and parsed. An absent property gives null. Any failure prints the
     * stack trace and also gives null, so a bad value never stops construction.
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
