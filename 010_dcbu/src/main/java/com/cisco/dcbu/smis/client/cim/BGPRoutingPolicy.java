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
 * The BGP Routing Policy represents a single policy attached to an BGP 
 * Service. 
 */
public class BGPRoutingPolicy
    extends CIMBase
    implements CIM_BGPRoutingPolicy
{
	/*
	 * Class version
	 */
    private static final String mClassVersion = "2.6.0";

    /*
     * Key Property Name Array
     */
    private static final String[] mKeys =
        {
            "Antecedent",
			"Dependent" 
        };

    /*
     * Property Names
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    

    /**
     * Constructor.
     * 
     * @param pWBEMClient WBEM Client to associate.
     * @param pCIMInstance CIM Instance to deliver.
     */
    public BGPRoutingPolicy( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );
       
        
        // Clients whose toString contains WSManClient get their reference properties rebuilt as
        // typed object paths. Every other client keeps the instance as delivered. pWBEMClient must
        // not be null, or toString throws NullPointerException.
        if ( pWBEMClient.toString().contains("WSManClient")  )
            typeConversion( pCIMInstance );
		else {
			this.setCIMInstance(pCIMInstance);
			
		}
    }

    /**
	 * @see CIM_BGPRoutingPolicy#getClassVersion()
	 */
    public String getClassVersion( )
    {
        return mClassVersion;
    }

    /**
	 * @see CIM_BGPRoutingPolicy#getKeyPropertyNames()
	 */
    public String[] getKeyPropertyNames( )
    {
        // Returns the shared static array, not a copy, so callers must not modify it.
        return mKeys;
    }

    /**
	 * @see CIM_BGPRoutingPolicy#setAntecedent(javax.cim.CIMObjectPath)
	 */    
    public void setAntecedent( CIMObjectPath pAntecedent ) throws IllegalArgumentException
    {
        if ( pAntecedent != null )
            setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_RoutingPolicy"), pAntecedent );
        else
            throw new IllegalArgumentException();
    }

    /**
	 * @see CIM_BGPRoutingPolicy#getAntecedent()
	 */
    public CIMObjectPath getAntecedent( )
    {
        // Throws ClassCastException if the stored value is not an object path.
        return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_ANTECEDENT );
    }
    
    /**
	 * @see CIM_BGPRoutingPolicy#setDependent(javax.cim.CIMObjectPath)
	 */    
    public void setDependent( CIMObjectPath pDependent ) throws IllegalArgumentException
    {
        if ( pDependent != null )
            setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_BGPService"), pDependent );
        else
            throw new IllegalArgumentException();
    }

    /**
	 * @see CIM_BGPRoutingPolicy#getDependent()
	 */
    public CIMObjectPath getDependent( )
    {
        return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_DEPENDENT );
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
   
    	
    	// Each reference is typed by the class it points to: Antecedent by CIM_RoutingPolicy and
    	// Dependent by CIM_BGPService. A value that is missing or fails to parse is stored as
    	// null.
    	CIMProperty[] pl = { new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_RoutingPolicy" ), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT )), 
    						 new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_BGPService" ), getCIMObjectPathValue( pInstance, CPN_DEPENDENT )) 
    						};

    	 // re-create the OP with embedded objects as required
        CIMInstance tempInst = pInstance.deriveInstance( pl );
    	
        // The keys are built again from the same source values, so the object path carries the
        // same references as the instance properties. Each value is parsed a second time here.
        CIMProperty[] keyProps = { new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_RoutingPolicy" ), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT )), 
				 new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_BGPService" ), getCIMObjectPathValue( pInstance, CPN_DEPENDENT )) 
				};
    	CIMObjectPath op = pInstance.getObjectPath();


    	 // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
    	 // copied from the incoming path.
    	 CIMObjectPath derivedOP  = new CIMObjectPath(op.getScheme(), 
                 op.getHost(),
                 op.getPort(), 
                 op.getNamespace(),
                 op.getObjectName(),
                 keyProps,
                 op.getXmlSchemaName());   
    	 
    	// The properties are replaced first and the path second, so the stored instance holds both
    	// the converted values and the rebuilt keys.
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
            // A value that is already an object path is used unchanged. Any other value is taken
            // as the path's string form and parsed.
            if ( property.getValue() instanceof CIMObjectPath )
            {
                propertyValue = ( CIMObjectPath ) property.getValue();
            }
            else
            {
                // Any failure, including a value that is not a String, is printed and returns null
                // instead of being thrown.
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
