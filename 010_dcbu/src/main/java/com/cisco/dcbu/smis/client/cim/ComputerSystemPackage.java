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
 * The CIM_ComputerSystemPackage relationship associates the computer system to the physical packaging that contains it
 * or connects it to the external world, such as a rack, board(s) or blade enclosure. To remove all ambiguity in
 * complex containment situations where ComputerSystems are in two or more Connectors/PhysicalPackages this relationship
 * can be instantiated between a computer system and its associated package(s). Note that using the LinkCategory field
 * is one way to quickly identify different associations. However, these associations should also be distinguished
 * through the use of different Strings for the Name property. An additional constraint is added to remove the liberty
 * of having no Key or a nullable Key defined - see the CIM_Dependency definition as an example of an Association that
 * does not have all the keys defined ('No Keys' means that the association does not have keys of a parent defined and
 * the cardinality of 1). The background for this object is that it is possible for a server to have both PCIe Slots and
 * NICs as a single ComputerSystem. One PhysicalPackage can describe the PCIe Slot and another the NIC.
 * 
 * extends CIM_Dependency {}
 */
public class ComputerSystemPackage extends CIMBase implements CIM_ComputerSystemPackage
{

    private final static String mClassVersion = "2.13.0";

    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    private final static String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT};

    /**
     * PlatformGUID is not a key, so it never appears in the object path rebuilt by typeConversion.
     */
    private final static String CPN_PLATFORMGUID = "PlatformGUID";

    public ComputerSystemPackage(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // A client whose toString contains "WSManClient" gets its instance rebuilt. Any other
        // client's instance is stored as received, with reference values in whatever form that
        // client supplied.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the CIM class schema version
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns a list of key properties required to uniquely identify an instance
     */
    public String[] getKeyPropertyNames()
    {
        // This is the shared static array, so callers must not modify it.
        return mKeys;
    }

    /**
     * Mandatory. An element that represents the physical packaging that holds the computer system.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        // Null is rejected with an IllegalArgumentException that carries no message.
        if(pAntecedent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalPackage"), pAntecedent);
    }

    /**
     * Mandatory. An element that represents the physical packaging that holds the computer system.
     */

    public CIMObjectPath getAntecedent()
    {
        // The cast expects a CIMObjectPath or null. For WS-Man clients typeConversion ensures
        // this, and a value of another type throws ClassCastException here.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Mandatory. The computer system.
     */

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if(pDependent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ComputerSystem"), pDependent);
    }

    /**
     * Mandatory. The computer system.
     */
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * This property is provided to match an external hardware inventory device to a specific computer system. How this
     * matching will be accomplished is vendor-specific.
     */

    public void setPlatformGUID(String pPlatformGUID) throws IllegalArgumentException
    {
        if(pPlatformGUID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PLATFORMGUID, CIMDataType.STRING_T, pPlatformGUID);
    }

    /**
     * This property is provided to match an external hardware inventory device to a specific computer system. How this
     * matching will be accomplished is vendor-specific.
     */
    public String getPlatformGUID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PLATFORMGUID);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    // Rebuilds the instance for WS-Man clients with the references typed as CIMObjectPath
    private void typeConversion(CIMInstance pInstance)
    {

        CIMProperty<?>[] propList = new CIMProperty<?>[]
            { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalPackage"),
                    getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), new CIMProperty(CPN_DEPENDENT,
                    new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        // deriveInstance returns a new instance with the two references replaced, and pInstance
        // itself is not altered. PlatformGUID is not in the list and is carried over as received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys are built a second time, parsing each reference again, so the object path
        // carries the same converted values as the properties. A reference that could not be
        // converted becomes a null key here too.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
            { new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalPackage"),
                    getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), new CIMProperty(CPN_DEPENDENT,
                    new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key bindings change. Scheme, host, port, namespace, class name and XML schema
        // name are copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The new path is applied to the already derived instance, so the stored instance holds
        // both the converted references and the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // helper method for above
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Returns null when the property is absent, when its value is neither a CIMObjectPath nor
        // a String, or when the string does not parse. Failures are printed and never thrown, so
        // the caller always gets a value or null.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {

                try
                {
                    String strValue = (String) property.getValue();
                    // A reference that arrives as text is parsed into an object path here. A value
                    // of any other type fails the String cast above and lands in the catch.
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
