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
 * Wrapper for a CollectionInSystem association instance whose two key references are Parent, typed
 * CIM_System, and Child, typed CIM_Collection.
 */
public class CollectionInSystem extends CIMBase implements CIM_CollectionInSystem
{
    // Class version.
    private static final String mClassVersion = "2.6.0";

    /** The key property names. */
    private static final String[] mKeys = { "Parent", "Child" };

    /** The name of the Parent property */
    private static final String CPN_PARENT = "Parent";

    /** The name of the Child property */
    private static final String CPN_CHILD = "Child";

    /**
     * Constructor.
     */
    public CollectionInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Only a client whose string form contains "WSManClient" takes the typeConversion path;
        // the instance from any other client is stored as given.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Get the version of this class.
     * 
     * @return the String containing the class version
     */
    @Override
    public String getClassVersion()
    {
        return (mClassVersion);
    }

    /**
     * Get a String[] containing the key property names.
     * 
     * @return a String[] containing the key property names.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return (mKeys);
    }

    /**
     * Set the value of Parent.
     * 
     * @param pParent The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setParent(CIMObjectPath pParent)
            throws IllegalArgumentException
    {
        // Null is rejected before the instance is touched, so this setter never stores a null
        // Parent.
        if (pParent == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_PARENT,
            new CIMDataType("CIM_System"),
            pParent);
    }

    /**
     * Get the value of Parent.
     * 
     * @return the value of Parent.
     */
    @Override
    public CIMObjectPath getParent()
    {
        // After typeConversion, Parent holds a CIMObjectPath or null, so the cast holds for
        // instances built on that path.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARENT));
    }

    /**
     * Set the value of Child.
     * 
     * @param pChild The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setChild(CIMObjectPath pChild)
            throws IllegalArgumentException
    {
        if (pChild == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_CHILD,
            new CIMDataType("CIM_Collection"),
            pChild);
    }

    /**
     * Get the value of Child.
     * 
     * @return the value of Child.
     */
    @Override
    public CIMObjectPath getChild()
    {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_CHILD));
    }

    /**
     * Initialize() method.
     * 
     * @param pHandle ProviderHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle)
            throws WBEMException
    {
    }

    /**
     * Rebuilds the instance so Parent and Child carry typed reference values. Its object path is
     * rebuilt with those same two values as keys, keeping scheme, host, port, namespace, class
     * name and schema name. A missing or unparsable value ends up as null in both the property and
     * the key.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = new CIMProperty<?>[2];
        propList[0] = new CIMProperty<Object>(CPN_PARENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(
                pInstance,
                CPN_PARENT));
        propList[1] = new CIMProperty<Object>(CPN_CHILD, new CIMDataType("CIM_Collection"), getCIMObjectPathValue(pInstance,
                CPN_CHILD));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys follow the order of mKeys. Each value is looked up and parsed again here,
        // separately from propList.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty<Object>(CPN_PARENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(
                pInstance,
                CPN_PARENT));
        keyProps[1] = new CIMProperty<Object>(CPN_CHILD, new CIMDataType("CIM_Collection"), getCIMObjectPathValue(pInstance,
                CPN_CHILD));
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns the named property as a CIMObjectPath: taken as is when it already is one, otherwise
     * cast to String and parsed. Returns null when the property is absent or when the cast or
     * parse throws; the error is only printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return (propertyValue);
    }
}
