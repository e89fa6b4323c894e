/*
 * Implements CIM_ApplicationSystemSoftwareFeature over a wrapped CIMInstance that links a
 * CIM_ApplicationSystem (GroupComponent) to a CIM_SoftwareFeature (PartComponent), both keys. A
 * client whose toString contains WSManClient leads to typeConversion, which makes both references
 * CIMObjectPath values and rebuilds the object path from them. Other clients' instances are stored
 * as received. Setters refuse null and forward the reference type to setPropertyValue, while
 * getters cast values from mCimInstance.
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

/**
 * ApplicationSystemSoftwareFeature
 * If a software feature is registered with an ApplicationSystem, then an 
 * instance of this relationship SHALL be instantiated to define the relationship.
 * <p>
 *  
 * Class Version:  2.6.0
 */
public class ApplicationSystemSoftwareFeature
extends CIMBase
implements CIM_ApplicationSystemSoftwareFeature
{
// Attributes
    private static final String mClassVersion = "2.6.0";
    /**
     * Returned by getKeyPropertyNames; the same pair forms the keys of the path rebuilt in
     * typeConversion.
     */
    private static final String mKeys[] = {"GroupComponent", "PartComponent"};
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

// Construction
    /**
     * ApplicationSystemSoftwareFeature
     *
     * Constructs a new ApplicationSystemSoftwareFeature wrapper
     *
     * @param pWBEMClient    The WBEMClient to make calls over
     * @param pCIMInstance   The instance being wrapped.
     */
    public ApplicationSystemSoftwareFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // A null client throws NullPointerException on toString before either branch runs.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
        	typeConversion(pCIMInstance);
        } else
        {
        	setCIMInstance(pCIMInstance);
        }
    }

// Abstract Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

// Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException
    {
        
        // Refusing null means this setter never clears GroupComponent.
        if (pGroupComponent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_GROUPCOMPONENT,
                         new CIMDataType("CIM_ApplicationSystem"), 
                         pGroupComponent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getGroupComponent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException
    {
        
        if (pPartComponent == null) throw new IllegalArgumentException();
        // PartComponent is typed as a CIM_SoftwareFeature reference, the same type typeConversion
        // gives it; GroupComponent is a CIM_ApplicationSystem reference.
        setPropertyValue(CPN_PARTCOMPONENT,
                         new CIMDataType("CIM_SoftwareFeature"), 
                         pPartComponent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getPartComponent()
    {
        // Holds a CIMObjectPath or null after conversion; null means the reference was missing or
        // its string could not be turned into a path.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    /**
     * {@inheritDoc}
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
    /**
     * typeConversion
     * For WS-Man calls the need to convert the types that are java CIM Objects (EPR's)
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each reference gets the same class type its setter uses.
        CIMProperty<?> [] propList = {
        		new CIMProperty( CPN_GROUPCOMPONENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
        		new CIMProperty( CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
                };
        
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       
        // Values are fetched again for the keys, so a string reference is converted a second time.
        CIMProperty<?> [] keyProps = {
                new CIMProperty( CPN_GROUPCOMPONENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                new CIMProperty( CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
                };

        CIMObjectPath op = pInstance.getObjectPath();
        

        // Only the keys are new; scheme, host, port, namespace, class name and XML schema name are
        // copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        // Deriving from tempInst keeps the converted properties and attaches the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
        
    }
    
    
    /**
     * Gives null for a missing property, returns a CIMObjectPath unchanged, and otherwise casts
     * the value to String and builds a CIMObjectPath from it; any Throwable there, such as
     * ClassCastException, is printed and the result stays null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
    	CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	
        	if (property.getValue() instanceof CIMObjectPath)
        	{
        		propertyValue = (CIMObjectPath) property.getValue();
            }else
            {
            	try {
            			String strValue = (String) property.getValue();
            			propertyValue = new CIMObjectPath(strValue);
            	}catch (Throwable th)
            	{
                    th.printStackTrace();
            	}
            }
        }
        return(propertyValue);
    }    
    
}
