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
 * An association whose two keys are references: GroupComponent points to a CIM_BGPService and
 * PartComponent to a CIM_BGPPathAttributes.
 */
public class BGPServiceAttributes 
extends CIMBase
implements CIM_BGPServiceAttributes
{
/*
 * Class version
 */
private static final String mClassVersion = "2.7.0";

/*
 * Key Property Name Array
 */
private static final String[] mKeys =
    {
		"GroupComponent",
		"PartComponent" 
    };

/*
 * Property Names
 */
private static final String CPN_GROUPCOMPONENT     = "GroupComponent";
private static final String CPN_PARTCOMPONENT      = "PartComponent";


/**
 * Constructor.
 * 
 * @param pWBEMClient WBEM Client to associate.
 * @param pCIMInstance CIM Instance to deliver.
 */
public BGPServiceAttributes( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
{
    super( pWBEMClient, pCIMInstance );
   
    
    // WS-Management clients are recognised only by their toString text. Their string-valued
    // references are converted, and all other clients store the instance as is.
    if ( pWBEMClient.toString().contains("WSManClient") )
        typeConversion( pCIMInstance );
	else {
		this.setCIMInstance(pCIMInstance);
		
	}
}

/**
 * @see CIM_BGPServiceAttributes#getClassVersion()
 */
public String getClassVersion( )
{
    return mClassVersion;
}

/**
 * @see CIM_BGPServiceAttributes#getKeyPropertyNames()
 */
public String[] getKeyPropertyNames( )
{
    // The static array itself is returned, so changes made through it affect every instance.
    return mKeys;
}

/**
 * @see CIM_BGPServiceAttributes#setGroupComponent(javax.cim.CIMObjectPath)
 */
public void setGroupComponent( CIMObjectPath pGroupComponent ) throws IllegalArgumentException
{
    if ( pGroupComponent != null )
    {
        setPropertyValue( CPN_GROUPCOMPONENT, new CIMDataType("CIM_BGPService"), pGroupComponent );
    }
    else
        throw new IllegalArgumentException();
}

/**
 * @see CIM_BGPServiceAttributes#getGroupComponent()
 */
public CIMObjectPath getGroupComponent( )
{
    // A stored value that is not an object path throws ClassCastException here.
    return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_GROUPCOMPONENT );
}

/**
 * @see CIM_BGPServiceAttributes#setPartComponent(javax.cim.CIMObjectPath)
 */
public void setPartComponent( CIMObjectPath pPartComponent ) throws IllegalArgumentException
{
    if ( pPartComponent != null )
    {
        setPropertyValue( CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPPathAttributes"), pPartComponent );
    }
    else
        throw new IllegalArgumentException();
}

/**
 * @see CIM_BGPServiceAttributes#getPartComponent()
 */
public CIMObjectPath getPartComponent( )
{
    return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_PARTCOMPONENT );
}

/**
 * Provider initialization hook; nothing to do.
 */
public void initialize( ProviderHandle pHandle ) throws WBEMException
{
}

/**
 * This method is will perform any Type conversions necessary for the cim instance.
 * 
 * @param pInstance Instance to adapt.
 */
private void typeConversion( CIMInstance pInstance )
{    


	// A reference that is absent or fails to parse ends up as a null-valued property, not an
	// error.
	CIMProperty[] pl = { new CIMProperty( CPN_GROUPCOMPONENT, new CIMDataType("CIM_BGPService" ), getCIMObjectPathValue( pInstance, CPN_GROUPCOMPONENT )), 
						 new CIMProperty( CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPPathAttributes" ), getCIMObjectPathValue( pInstance, CPN_PARTCOMPONENT ))
						};

	 // re-create the OP with embedded objects as required
    CIMInstance tempInst = pInstance.deriveInstance( pl );
	
    // The key list repeats the property list, so the path keys and the instance values come from
    // the same source values.
    CIMProperty[] keyProps = { new CIMProperty( CPN_GROUPCOMPONENT, new CIMDataType("CIM_BGPService" ), getCIMObjectPathValue( pInstance, CPN_GROUPCOMPONENT )), 
    	 					   new CIMProperty( CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPPathAttributes" ), getCIMObjectPathValue( pInstance, CPN_PARTCOMPONENT ))
							};
	
	CIMObjectPath op = pInstance.getObjectPath();


	 // Every part of the original path except its keys is kept.
	 CIMObjectPath derivedOP  = new CIMObjectPath(op.getScheme(), 
             op.getHost(),
             op.getPort(), 
             op.getNamespace(),
             op.getObjectName(),
             keyProps,
             op.getXmlSchemaName());   
	 
	// This must run after the properties are derived, because it sets the path on the already
	// converted instance.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * This method will get a property's CIMObjectPath value.
 * 
 * @param pInstance Instance to search.
 * @param pPropName Property name to obtain value.
 * 
 * @return CIM Object Path containing the property's value.
 */
private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
{
    CIMObjectPath propertyValue = null;
    CIMProperty property = pInstance.getProperty( pPropName );
        
    if ( null != property )
    {
        // Object paths pass through unchanged. Other values are cast to String and parsed.
        if ( property.getValue() instanceof CIMObjectPath )
        {
            propertyValue = ( CIMObjectPath ) property.getValue();
        }
        else
        {
            // A non-String value or a parse error is caught and printed, and the method returns
            // null.
            try
            {
                String strValue = ( String ) property.getValue();
                propertyValue = new CIMObjectPath( strValue );
            }
            catch ( Throwable th )
            {
                // TODO Log this
                th.printStackTrace();
            }
        }
    }
    return propertyValue;
}

}
