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
 * An association that links a CIM_BGPStatistics instance (Stats) to the CIM_BGPService it
 * describes (Element). Both keys are references.
 */
public class BGPServiceStatistics
    extends CIMBase
    implements CIM_BGPServiceStatistics
{
	/**
	 * Class version
	 */	
    private static final String mClassVersion = "2.7.0";

    /*
     * Key Property Name Array
     */	
    private static final String[] mKeys =
        {
            "Stats",
            "Element" 
        };

    /*
     * Property Names
     */	
    private static final String CPN_STATS = "Stats";
    private static final String CPN_ELEMENT = "Element";

    
    /**
     * Constructor.
     * 
     * @param pWBEMClient WBEM Client to associate.
     * @param pCIMInstance CIM Instance to deliver.
     */
    public BGPServiceStatistics( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );
       
        
        // The type conversion is chosen only when the client's toString contains WSManClient. A
        // null client fails here with NullPointerException, after the superclass constructor has
        // already run.
        if ( pWBEMClient.toString().contains("WSManClient")  )
            typeConversion( pCIMInstance );
		else {
			this.setCIMInstance(pCIMInstance);
			
		}
    }

    
    
    /**
	 * @see CIM_BGPServiceStatistics#getClassVersion()
	 */
    public String getClassVersion( )
    {
        return mClassVersion;
    }

    /**
	 * @see CIM_BGPServiceStatistics#getKeyPropertyNames()
	 */
    public String[] getKeyPropertyNames( )
    {
        return mKeys;
    }

    /**
	 * @see CIM_BGPServiceStatistics#setStats(javax.cim.CIMObjectPath)
	 */    
    public void setStats( CIMObjectPath pStats) throws IllegalArgumentException
    {
        if ( pStats != null )
            setPropertyValue( CPN_STATS, new CIMDataType("CIM_BGPStatistics"), pStats );
        else
            throw new IllegalArgumentException();
    }

	/**
	 * @see CIM_BGPServiceStatistics#getStats()
	 */
    public CIMObjectPath getStats( )
    {
        // Throws ClassCastException if the stored value is not an object path.
        return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_STATS );
    }
    
    /**
	 * @see CIM_BGPServiceStatistics#setElement(javax.cim.CIMObjectPath)
	 */    
    public void setElement( CIMObjectPath pElement ) throws IllegalArgumentException
    {
        if ( pElement != null )
            setPropertyValue( CPN_ELEMENT, new CIMDataType("CIM_BGPService"), pElement );
        else
            throw new IllegalArgumentException();
    }

    /**
	 * @see CIM_BGPServiceStatistics#getElement()
	 */
    public CIMObjectPath getElement( )
    {
        return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_ELEMENT );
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
   
    	
    	// The Stats and Element values are rebuilt as references typed CIM_BGPStatistics and
    	// CIM_BGPService. Unparseable or missing values become null.
    	CIMProperty[] pl = { new CIMProperty( CPN_STATS, new CIMDataType("CIM_BGPStatistics" ), this.getCIMObjectPathValue( pInstance, CPN_STATS )), 
    						 new CIMProperty( CPN_ELEMENT, new CIMDataType("CIM_BGPService" ), this.getCIMObjectPathValue( pInstance, CPN_ELEMENT )) 
    						};

    	 // re-create the OP with embedded objects as required
        CIMInstance tempInst = pInstance.deriveInstance( pl );
    	
        // The keys are built separately from the same values, so the object path matches the
        // converted properties. Each value is converted twice.
        CIMProperty[] keyProps = { new CIMProperty( CPN_STATS, new CIMDataType("CIM_BGPStatistics" ), this.getCIMObjectPathValue( pInstance, CPN_STATS )), 
				 new CIMProperty( CPN_ELEMENT, new CIMDataType("CIM_BGPService" ), this.getCIMObjectPathValue( pInstance, CPN_ELEMENT )) 
				};
    	CIMObjectPath op = pInstance.getObjectPath();


    	 // The new path keeps scheme, host, port, namespace, class name and XML schema name, and
    	 // replaces only the keys.
    	 CIMObjectPath derivedOP  = new CIMObjectPath(op.getScheme(), 
                 op.getHost(),
                 op.getPort(), 
                 op.getNamespace(),
                 op.getObjectName(),
                 keyProps,
                 op.getXmlSchemaName());   
    	 
    	// The path is applied to the already converted instance, so both changes reach the stored
    	// instance.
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
            // A value that is already an object path is returned as is. Otherwise it is expected
            // to be the path in string form.
            if ( property.getValue() instanceof CIMObjectPath )
            {
                propertyValue = ( CIMObjectPath ) property.getValue();
            }
            else
            {
                // A failed cast or parse is printed and swallowed, so the caller receives null.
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
