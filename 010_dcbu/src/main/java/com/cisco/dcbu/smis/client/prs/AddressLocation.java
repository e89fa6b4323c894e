/*
 * Wraps one association instance whose two reference properties, Antecedent and Dependent,
 * together form its key. When the client's string form contains WSManClient, typeConversion first
 * parses both references from strings into CIMObjectPath values and rebuilds the object path keyed
 * by them; otherwise the instance is installed as received. Setters reject null and store the path
 * under a reference type naming its target class. Getters cast the stored value back to
 * CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AddressLocation extends CIMBase implements PRS_AddressLocation
 {
 	
    private static final String mClassVersion    = "2.6.0";
    /**
     * Both references are keys, so keyProps in typeConversion lists both of them.
     */
    private static final String[] mKeys          = new String[] { 
                                                       "Antecedent", 
                                                       "Dependent"
                                                    };
    
	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";

                                              
    //
    // constructors
    //
	public AddressLocation( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) 
	{
        super( pWBEMClient, pCIMInstance );
        // Chosen by the text of the client's toString: only a client whose string form contains
        // WSManClient gets the converted instance.
        if(pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }
        else
        	setCIMInstance( pCIMInstance );		

    }
    
   @Override
   public String getClassVersion()
   {
        return mClassVersion;
   }
    
   @Override
   public String[] getKeyPropertyNames()
   {
        return mKeys;
   }
   /**
    * Type: Reference
    */
	@Override
	public void setAntecedent( CIMObjectPath pAntecedent ) throws IllegalArgumentException
	{
		if ( pAntecedent == null )
		{
            throw new IllegalArgumentException();
		}
        
        // Building CIMDataType from a class name yields a reference type, here to PRS_Address;
        // Dependent below refers to PRS_Location.
        setPropertyValue( CPN_ANTECEDENT, 
        				  new CIMDataType("PRS_Address"),
        				  pAntecedent );
	}
	/**
	 * Type: Reference
	 */

	@Override
	public CIMObjectPath getAntecedent() 
	{
		// The cast needs a CIMObjectPath in the instance; a reference left as a string would throw
		// ClassCastException here.
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_ANTECEDENT );
	}

	@Override
	public void setDependent( CIMObjectPath pDependent ) throws IllegalArgumentException
	{
		if ( pDependent == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_DEPENDENT, 
        				  new CIMDataType("PRS_Location"),
        				  pDependent );
	}

	@Override
	public CIMObjectPath getDependent() 
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_DEPENDENT );
	}


    
    
	/**
	 * @param pHandle
	 * @throws WBEMException
	 * 
	 * nothing to initialize
	 * 
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException
	{
	}
	/**
	 * @param pInstance
	 * Handle type conversion of CIMInstance from String representations
	 * to specific types depending on WSManClient usage
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Both properties are replaced with parsed paths; a reference that is missing or fails to
		// parse becomes null.
		CIMProperty<?>[] propList = 
						{
							new CIMProperty<Object>(CPN_ANTECEDENT, 
													new CIMDataType("PRS_Address"),
													getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
							new CIMProperty<Object>(CPN_DEPENDENT, 
		    										new CIMDataType("PRS_Location"),
													getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
						};
		CIMInstance tempInst = pInstance.deriveInstance(propList);			
		// The helper runs again for the keys, so each key holds a separately parsed path equal in
		// content to the matching one in propList.
		CIMProperty<?>[] keyProps = 
			{
					new CIMProperty<Object>(CPN_ANTECEDENT, 
    										new CIMDataType("PRS_Address"),
											getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
					new CIMProperty<Object>(CPN_DEPENDENT, 
    										new CIMDataType("PRS_Location"),
											getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
			};		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
										op.getHost(),
										op.getPort(),
										op.getNamespace(),
										op.getObjectName(),
										(CIMProperty[])keyProps,
										op.getXmlSchemaName());
		// Deriving from tempInst keeps the parsed references together with the new path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	/**
	 * @param pInstance
	 * @param pPropName
	 * @return
	 * lookup instance prop and return associated CIMObjectPath value
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
											   String pPropName)
	{
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// An already typed reference passes through unchanged.
			if ( property.getValue() instanceof CIMObjectPath ) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// The CIMObjectPath string constructor parses the text form of a path; a
					// malformed string or a non-string value throws, is printed, and the method
					// returns null.
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}					
			}			
		}
		return propertyValue;
	}
	 
}
