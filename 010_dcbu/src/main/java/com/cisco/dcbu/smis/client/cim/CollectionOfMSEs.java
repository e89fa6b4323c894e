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
 * Wrapper for a CollectionOfMSEs instance whose properties are all strings. Unlike the association
 * wrappers, it defines no key-name list of its own.
 */
public class CollectionOfMSEs extends CIMBase implements CIM_CollectionOfMSEs
{
    // Class version.
    private static final String mClassVersion = "2.10.0";

    /** The name of the Collection ID property */
    private static final String CPN_COLLECTIONID = "CollectionID";

    /** The name of the InstanceID property */
    private static final String CPN_INSTANCEID = "InstanceID";

    /** The name of the Caption property */
    private static final String CPN_CAPTION = "Caption";

    /** The name of the Description property */
    private static final String CPN_DESCRIPTION = "Description";

    /** The name of the Element Name property */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor.
     */
    public CollectionOfMSEs(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
     * Set the value of CollectionID.
     * 
     * @param pCollectionID The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setCollectionID(String pCollectionID)
            throws IllegalArgumentException
    {
        // Every setter in this class rejects null before the instance is touched, so none of these
        // properties is ever set to null here.
        if (pCollectionID == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_COLLECTIONID,
            CIMDataType.STRING_T,
            pCollectionID);
    }

    /**
     * Get the value of CollectionID.
     * 
     * @return the value of CollectionID.
     */
    @Override
    public String getCollectionID()
    {
        // Every getter here casts the stored value to String. A property held as any other type
        // would throw ClassCastException.
        return ((String)mCimInstance.getPropertyValue(CPN_COLLECTIONID));
    }

    /**
     * Set the value of InstanceID.
     * 
     * @param pInstanceID The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_INSTANCEID,
            CIMDataType.STRING_T,
            pInstanceID);
    }

    /**
     * Get the value of InstanceID.
     * 
     * @return the value of InstanceID.
     */
    @Override
    public String getInstanceID()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    /**
     * Set the value of Caption.
     * 
     * @param pCaption The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setCaption(String pCaption)
            throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_CAPTION,
            CIMDataType.STRING_T,
            pCaption);
    }

    /**
     * Get the value of Caption.
     * 
     * @return the value of Caption.
     */
    @Override
    public String getCaption()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    /**
     * Set the value of Description.
     * 
     * @param pDescription The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setDescription(String pDescription)
            throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_DESCRIPTION,
            CIMDataType.STRING_T,
            pDescription);
    }

    /**
     * Get the value of Description.
     * 
     * @return the value of Description.
     */
    @Override
    public String getDescription()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    /**
     * Set the value of ElementName.
     * 
     * @param pElementName The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setElementName(String pElementName)
            throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_ELEMENTNAME,
            CIMDataType.STRING_T,
            pElementName);
    }

    /**
     * Get the value of ElementName.
     * 
     * @return the value of ElementName.
     */
    @Override
    public String getElementName()
    {
        return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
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
     * Keeps the instance's properties as they are, but gives it a new object path. That path keeps
     * scheme, host, port, namespace, class name, keys and schema name.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // An empty list adds or replaces no properties.
        CIMProperty<?>[] propList = new CIMProperty<?>[0];

        /*
         * Get all the properties, since they are of same type => typeconversion not
         * required
         */
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            op.getKeys(),
            op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
}
