/*
 * Implements CIM_ApplicationSystemHierarchy over a wrapped CIMInstance whose keys GroupComponent
 * and PartComponent both reference CIM_ApplicationSystem objects. At construction a WS-Management
 * client triggers typeConversion, which turns both references into CIMObjectPath values, derives
 * an instance holding them and attaches an object path keyed by the same values. Any other
 * client's instance is stored unchanged. Setters reject null and hand the reference type to
 * setPropertyValue; getters cast what mCimInstance holds.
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
 * ApplicationSystemHierarchy
 * An ApplicationSystemHierarchy is an association between a superset
 * ApplicationSystem and a subset ApplicationSystem.  One instance of this
 * class is defined for any two ApplicationSystems that are related in this way.
 * <p>
 *  
 * Class Version:  2.8.0
 */
public class ApplicationSystemHierarchy
extends CIMBase
implements CIM_ApplicationSystemHierarchy
{
    private static final String mClassVersion = "2.8.0";

// Attributes
    private static final String mKeys[] = {"GroupComponent", "PartComponent"};
    /**
     * Used by the accessors and by typeConversion; these are also the two names returned by
     * getKeyPropertyNames, and the object path keys must keep that set.
     */
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

// Construction
    /**
     * ApplicationSystemHierarchy
     *
     * Constructs a new ApplicationSystemHierarchy wrapper
     *
     * @param pWBEMClient    The WBEMClient to make calls over
     * @param pCIMInstance   The instance being wrapped.
     */
    public ApplicationSystemHierarchy(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only the client's toString text decides: containing WSManClient means conversion, and
        // anything else stores the received instance; a null client throws NullPointerException.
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
        
        // Null is rejected up front, leaving the stored GroupComponent untouched.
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
        // After conversion the value is a CIMObjectPath or null, so this cast does not fail; null
        // means the reference was missing or could not be built from its string.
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
        setPropertyValue(CPN_PARTCOMPONENT,
                         new CIMDataType("CIM_ApplicationSystem"), 
                         pPartComponent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getPartComponent()
    {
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
        // GroupComponent and PartComponent share the CIM_ApplicationSystem reference type here and
        // in the setters.
        CIMProperty<?> [] propList = {
        		new CIMProperty( CPN_GROUPCOMPONENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
        		new CIMProperty( CPN_PARTCOMPONENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
                };
        
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       
        // The key values are read again from the received instance rather than reused from the
        // list above, so each string reference is converted twice.
        CIMProperty<?> [] keyProps = {
                new CIMProperty( CPN_GROUPCOMPONENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                new CIMProperty( CPN_PARTCOMPONENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
                };

        CIMObjectPath op = pInstance.getObjectPath();
        

        // Scheme, host, port, namespace, class name and XML schema name come from the received
        // path; only the key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        // The path is attached last, to the instance that already carries the retyped properties.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
        
    }
    
    
    /**
     * Null for a missing property, and a CIMObjectPath is returned as is. Otherwise the value is
     * cast to String and given to the CIMObjectPath constructor; anything thrown, for instance a
     * ClassCastException for a non-string value, is printed and yields null.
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
