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
 * Wrapper for a CollectionSetting association instance whose two key references are Collection,
 * typed CIM_CollectionOfMSEs, and Setting, typed CIM_Setting.
 */
public class CollectionSetting extends CIMBase implements CIM_CollectionSetting
{
    // Class version.
    private static final String mClassVersion = "2.10.0";

    /** The key property names. */
    private static final String[] mKeys = { "Collection", "Setting" };

    /** The name of the Collection property */
    private static final String CPN_COLLECTION = "Collection";

    /** The name of the Setting property */
    private static final String CPN_SETTING = "Setting";

    /**
     * Constructor.
     */
    public CollectionSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
     * Set the value of Collection.
     * 
     * @param pCollection The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setCollection(CIMObjectPath pCollection)
            throws IllegalArgumentException
    {
        // Null is rejected before the instance is touched, so this setter never stores a null
        // Collection.
        if (pCollection == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_COLLECTION,
            new CIMDataType("CIM_CollectionOfMSEs"),
            pCollection);
    }

    /**
     * Get the value of Collection.
     * 
     * @return the value of Collection.
     */
    @Override
    public CIMObjectPath getCollection()
    {
        // After typeConversion, Collection holds a CIMObjectPath or null, so the cast holds for
        // instances built on that path.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION));
    }

    /**
     * Set the value of Setting.
     * 
     * @param pSetting The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setSetting(CIMObjectPath pSetting)
            throws IllegalArgumentException
    {
        if (pSetting == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_SETTING,
            new CIMDataType("CIM_Setting"),
            pSetting);
    }

    /**
     * Get the value of Setting.
     * 
     * @return the value of Setting.
     */
    @Override
    public CIMObjectPath getSetting()
    {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_SETTING));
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
     * Rebuilds the instance so Collection and Setting carry typed reference values. Its object
     * path is rebuilt with those same two values as keys, keeping scheme, host, port, namespace,
     * class name and schema name. A missing or unparsable value ends up as null in both the
     * property and the key.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = new CIMProperty<?>[2];
        propList[0] = new CIMProperty<Object>(
            CPN_COLLECTION,
            new CIMDataType("CIM_CollectionOfMSEs"),
            getCIMObjectPathValue(pInstance, CPN_COLLECTION));
        propList[1] = new CIMProperty<Object>(CPN_SETTING, new CIMDataType("CIM_Setting"), getCIMObjectPathValue(
                pInstance,
                CPN_SETTING));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys follow the order of mKeys. Each value is looked up and parsed again here,
        // separately from propList.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty<Object>(
            CPN_COLLECTION,
            new CIMDataType("CIM_CollectionOfMSEs"),
            getCIMObjectPathValue(pInstance, CPN_COLLECTION));
        keyProps[1] = new CIMProperty<Object>(CPN_SETTING, new CIMDataType("CIM_Setting"), getCIMObjectPathValue(
                pInstance,
                CPN_SETTING));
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
