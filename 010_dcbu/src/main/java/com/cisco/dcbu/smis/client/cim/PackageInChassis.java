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
 * Wrapper for the CIM_PackageInChassis association.
 */
public class PackageInChassis extends CIMBase implements CIM_PackageInChassis {
    private static final String mClassVersion = "2.6.0";
    /**
     * These names must match CPN_GROUPCOMPONENT and CPN_PARTCOMPONENT. typeConversion builds the
     * object path from exactly these two, and LocationWithinContainer is not a key.
     */
    private static final String[] mKeys = { "GroupComponent", "PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_LOCATIONWITHINCONTAINER = "LocationWithinContainer";

    /**
     * Wraps the given instance; property types are converted when the client
     * is a WS-Management client.
     * 
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public PackageInChassis(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
       
        // The client kind is recognised only by its toString text. Any other client keeps the
        // instance unchanged, and the getters rely on it already holding the expected types.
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
     * Returns the version of the CIM Class.
     * 
     * @return <code>String</code>
     */
    @Override
    public String getClassVersion() {
        return (mClassVersion);
    }

    /**
     * Returns the keys of the CIM Instance
     * 
     * @return <code>String[]</code>
     */
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the shared static array, the same object on every call.
        return (mKeys);
    }

    /**
     * Set the value of GroupComponent property.
     * 
     * @param pGroupComponent The chassis.
     */
    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        // Null is rejected, so these setters cannot clear a property. The getters may still return
        // null when a value is absent or failed conversion.
        if (pGroupComponent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Chassis"), pGroupComponent);
    }

    /**
     * Get the value of GroupComponent property.
     * 
     * @return chassisCOP The chassis.
     */
    @Override
    public CIMObjectPath getGroupComponent() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath, such as
        // an unconverted String.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));
    }

    /**
     * Set the value of PartComponent property.
     * 
     * @param pPartComponent The PhysicalPackage.
     */
    @Override
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (pPartComponent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), pPartComponent);
    }

    /**
     * Get the value of PartComponent property.
     * 
     * @return containerCOP The PhysicalPackage.
     */
    @Override
    public CIMObjectPath getPartComponent() {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));
    }

    /**
     * Set the value of LocationWithinContainer property.
     * 
     * @param pLocationWithinContainer The placement of this package within the container.
     */
    @Override
    public void setLocationWithinContainer(String pLocationWithinContainer) throws IllegalArgumentException {
        // Null is rejected, but an empty string is accepted and stored.
        if (pLocationWithinContainer == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T, pLocationWithinContainer);
    }

    /**
     * Get the value of LocationWithinContainer property.
     * 
     * @return locationWithinContainer The placement of this package within the container.
     */
    @Override
    public String getLocationWithinContainer() {
        // LocationWithinContainer is not part of the conversion list. It keeps whatever value the
        // client delivered, and this cast depends on that value being a String.
        return ((String)mCimInstance.getPropertyValue(CPN_LOCATIONWITHINCONTAINER));
    }

    /**
     * Initialize the CIM Class
     * 
     * @param pHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    /**
     * Helper method to perform the type conversion
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the two references are rebuilt as typed references. LocationWithinContainer is left
        // out of the list, so it is not converted.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_GROUPCOMPONENT, 
                                new CIMDataType("CIM_Chassis"), 
                                getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT,
                                new CIMDataType("CIM_PhysicalPackage"), 
                                getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
       
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys are fetched again, so a String reference is parsed twice and a failure is
        // printed twice.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_GROUPCOMPONENT, 
                                new CIMDataType("CIM_Chassis"), 
                                getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT,
                                new CIMDataType("CIM_PhysicalPackage"), 
                                getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
        
        // Only the keys are replaced. Scheme, host, port, namespace, class name and schema name
        // come from the original path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                                                     op.getHost(),
                                                     op.getPort(),
                                                     op.getNamespace(),
                                                     op.getObjectName(),
                                                     keyProps,
                                                     op.getXmlSchemaName());
        
        // Deriving from tempInst keeps the typed references together with the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Return the <code>CIMObjectPath</code> instance of a property
     * @param pInstance
     * @param pPropName
     * @return {@link CIMObjectPath}
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A value that is already a path is returned as it is.
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is not a String makes this cast throw, and it is caught below.
                    // A null value also reaches this branch.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    // Any Throwable is printed and swallowed, so the caller gets null and no
                    // exception.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
