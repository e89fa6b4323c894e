/*
 * Wraps one instance of the association that links a physical element to its location. It exposes
 * the two reference properties, Element and PhysicalLocation, which are also its keys. Setters
 * reject null and store an object path typed as a reference to CIM_PhysicalElement or
 * CIM_Location. Getters cast the stored value back to CIMObjectPath. With a WS-Man client, the
 * constructor runs typeConversion, which turns string-form references into CIMObjectPath values
 * and rebuilds the object path with them as keys.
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

public class PhysicalElementLocation extends CIMBase implements CIM_PhysicalElementLocation {

    private static final String mClassVersion = "2.10.0";

    /**
     * Both keys are the reference properties, and typeConversion builds the path keys from the
     * same pair, so the two must stay in step.
     */
    private static final String[] mKeys = {"Element", "PhysicalLocation"};

    private static final String CPN_ELEMENT = "Element";
    private static final String CPN_PHYSICALLOCATION = "PhysicalLocation";

    // *********************
    // CONSTRUCTORS
    // *********************

    public PhysicalElementLocation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass gets the raw instance first; the branch then stores a converted copy for
        // a client whose toString contains "WSManClient", and the instance unchanged for any other
        // client.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to proper CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    // ***********************
    // CLASS RELATED
    // ***********************

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // ************************
    // CONFIGURATION
    // ************************
    @Override
    public void setElement(CIMObjectPath pElement) throws IllegalArgumentException {
        if (pElement == null)
            throw new IllegalArgumentException();
        // The data type is a reference type that names the target class, not a plain string, so
        // the value is stored as a reference to a CIM_PhysicalElement.
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_PhysicalElement"), pElement);
    }

    @Override
    public CIMObjectPath getElement() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
    }

    @Override
    public void setPhysicalLocation(CIMObjectPath pPhysicalLocation) throws IllegalArgumentException {
        if (pPhysicalLocation == null)
            throw new IllegalArgumentException();
        // Same pattern as setElement, with the reference type naming CIM_Location.
        setPropertyValue(CPN_PHYSICALLOCATION, new CIMDataType("CIM_Location"), pPhysicalLocation);
    }

    @Override
    public CIMObjectPath getPhysicalLocation() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PHYSICALLOCATION);
    }

    // ********************
    // USAGE
    // ********************

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * The properties and the path keys both come from getCIMObjectPathValue, and each reference is
     * parsed twice, so a reference that fails to parse is null in both the instance and its path.
     */
    private void typeConversion(CIMInstance pInstance) {
        // First work on part of the instance
        CIMProperty<?>[] propList =
            new CIMProperty[]{new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_PhysicalElement"),
                                                             getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
                              new CIMProperty<CIMObjectPath>(CPN_PHYSICALLOCATION, new CIMDataType("CIM_Location"),
                                                             getCIMObjectPathValue(pInstance, CPN_PHYSICALLOCATION))};
        // tempInst holds the references as CIMObjectPath values. The path built next keeps the
        // scheme, host, port, namespace, class name and XML schema name of the delivered path, and
        // swaps in the two parsed references as its only keys.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Now we need to reset the object path
        // First get the list of keys
        CIMProperty<?>[] keyProps =
            new CIMProperty[]{new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_PhysicalElement"),
                                                             getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
                              new CIMProperty<CIMObjectPath>(CPN_PHYSICALLOCATION, new CIMDataType("CIM_Location"),
                                                             getCIMObjectPathValue(pInstance, CPN_PHYSICALLOCATION))};
        // Now we have the list of keys, lets get the object path
        CIMObjectPath op = pInstance.getObjectPath();
        // Now we need to derive the object path with proper keys
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                              keyProps, op.getXmlSchemaName());
        // Reset the instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Keeps a value that is already a CIMObjectPath; otherwise it parses the String form with the
     * CIMObjectPath(String) constructor. A value of another type, or a string that constructor
     * rejects, is caught, its stack trace is printed and null is returned. An absent property also
     * gives null.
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
