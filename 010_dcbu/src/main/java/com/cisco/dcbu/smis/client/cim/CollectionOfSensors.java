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
 * Wrapper for a CollectionOfSensors association instance whose two key references are
 * GroupComponent, typed CIM_MultiStateSensor, and PartComponent, typed CIM_Sensor.
 */
public class CollectionOfSensors extends CIMBase implements CIM_CollectionOfSensors
{
    // Class version.
    private static final String mClassVersion = "2.7.0";

    /** The key property names. */
    private static final String[] mKeys = { "GroupComponent", "PartComponent" };

    /** The name of the GroupComponent property */
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";

    /** The name of the PartComponent property */
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Constructor.
     */
    public CollectionOfSensors(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
     * Set the value of GroupComponent.
     * 
     * @param pGroupComponent The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent)
            throws IllegalArgumentException
    {
        // Null is rejected before the instance is touched, so this setter never stores a null
        // GroupComponent.
        if (pGroupComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_GROUPCOMPONENT,
            new CIMDataType("CIM_MultiStateSensor"),
            pGroupComponent);
    }

    /**
     * Get the value of GroupComponent.
     * 
     * @return the value of GroupComponent.
     */
    @Override
    public CIMObjectPath getGroupComponent()
    {
        // After typeConversion, GroupComponent holds a CIMObjectPath or null, so the cast holds
        // for instances built on that path.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));
    }

    /**
     * Set the value of PartComponent.
     * 
     * @param pPartComponent The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setPartComponent(CIMObjectPath pPartComponent)
            throws IllegalArgumentException
    {
        if (pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_PARTCOMPONENT,
            new CIMDataType("CIM_Sensor"),
            pPartComponent);
    }

    /**
     * Get the value of PartComponent.
     * 
     * @return the value of PartComponent.
     */
    @Override
    public CIMObjectPath getPartComponent()
    {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));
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
     * Rebuilds the instance so GroupComponent and PartComponent carry typed reference values. Its
     * object path is rebuilt with those same two values as keys, keeping scheme, host, port,
     * namespace, class name and schema name. A missing or unparsable value ends up as null in both
     * the property and the key.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = new CIMProperty<?>[2];
        propList[0] = new CIMProperty<Object>(
            CPN_GROUPCOMPONENT,
            new CIMDataType("CIM_MultiStateSensor"),
            getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));
        propList[1] = new CIMProperty<Object>(
            CPN_PARTCOMPONENT,
            new CIMDataType("CIM_Sensor"),
            getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys follow the order of mKeys. Each value is looked up and parsed again here,
        // separately from propList.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty<Object>(
            CPN_GROUPCOMPONENT,
            new CIMDataType("CIM_MultiStateSensor"),
            getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));
        keyProps[1] = new CIMProperty<Object>(
            CPN_PARTCOMPONENT,
            new CIMDataType("CIM_Sensor"),
            getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));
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
