/*
 * Wraps a CIM instance that links a storage extent to a storage error through two reference
 * properties, Extent and Error, which are also its only keys. The constructor decides once how the
 * received instance is stored. If the client's toString contains "WSManClient", the instance goes
 * through typeConversion, which rebuilds both references and the object path keys as typed
 * CIMObjectPath values. For any other client it is stored as received. Getters read mCimInstance,
 * and setters check their value and pass it with a reference type to setPropertyValue.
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
 * <p>
 * Implements the SMI-S defined CIM Class StorageDefect.
 * 
 */

public class StorageDefect extends CIMBase implements CIM_StorageDefect { 

  private static final String mClassVersion = "2.6.0";

  private static final String[] mKeys =
    { "Extent", "Error" };
  
  private static final String CPN_EXTENT = "Extent";
  private static final String CPN_ERROR = "Error";

  /**
   * Constructs the CIM_StorageDefect instance.
   */
  public StorageDefect(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // The base constructor runs first with the raw instance, and the branch below then hands
    // setCIMInstance either that instance or the converted one; a null client fails with
    // NullPointerException at the toString check.
    super(pWBEMClient, pCIMInstance);
    
    // WS-Man clients deliver property values that need type conversion
    	if( pWBEMClient.toString().contains("WSManClient") ){
    		typeConversion( pCIMInstance );
    	}
    	else{
    	    setCIMInstance( pCIMInstance );
    	}
  }

  /**
   * Returns the version of the CIM_StorageDefect class.
   */
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * Returns the names of the key properties of the CIM_StorageDefect class.
   */
  public String[] getKeyPropertyNames() {
    return mKeys;
  }


  
  /* Setters and Getters */

  public void setExtent(CIMObjectPath T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    // A CIMDataType built from a class name is a reference type to CIM_StorageExtent, not a string
    // type.
    setPropertyValue( 
        CPN_EXTENT,
        new CIMDataType( "CIM_StorageExtent"), 
        T);
  }

  public CIMObjectPath getExtent () {

    // An absent property gives null; a value that is not a CIMObjectPath, such as an unconverted
    // string, makes the cast throw ClassCastException.
    Object propValue = mCimInstance.getPropertyValue( CPN_EXTENT );

    return (CIMObjectPath)propValue;
  }


  public void setError(CIMObjectPath T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_ERROR,
        new CIMDataType( "CIM_StorageError"), 
        T);
  }

  public CIMObjectPath getError () {

    Object propValue = mCimInstance.getPropertyValue( CPN_ERROR );

    return (CIMObjectPath)propValue;
  }


  public void initialize(ProviderHandle pProviderHandle)
    throws WBEMException{

    // do nothing
  }
  
  // Rebuilds the instance and its object path with properly typed reference values
  private void typeConversion( CIMInstance pInstance ){
	  // Both properties are keys, so the same two converted references fill the instance
	  // properties and the rebuilt path; both arrays read the original pInstance.
	  CIMInstance tempInst = null;
		CIMProperty <?>propList[] = {
	            new CIMProperty( CPN_EXTENT, new CIMDataType("CIM_StorageExtent"),  getCIMObjectPathValue( pInstance, CPN_EXTENT ) ),
	            new CIMProperty( CPN_ERROR , new CIMDataType("CIM_StorageError"  ), getCIMObjectPathValue( pInstance, CPN_ERROR  ) )
	    };

	    tempInst = pInstance.deriveInstance( propList );

	  //deriveInstance for ObjectPath
	  CIMProperty <?>keyProps[] = {
			   new CIMProperty( CPN_EXTENT, new CIMDataType("CIM_StorageExtent"),  getCIMObjectPathValue( pInstance, CPN_EXTENT ) ),
			   new CIMProperty( CPN_ERROR , new CIMDataType("CIM_StorageError"  ), getCIMObjectPathValue( pInstance, CPN_ERROR  ) )
	  };
	  CIMObjectPath op = pInstance.getObjectPath();
	  CIMObjectPath derivedOP =
		         new CIMObjectPath( op.getScheme(),
	                                op.getHost(),
	                                op.getPort(),
	                                op.getNamespace(),
	                                op.getObjectName(),
	                                keyProps,
	                                op.getXmlSchemaName()
	                              );
	  setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	  
	/**
	 * A value that is already a CIMObjectPath is kept and a string is parsed; an absent property,
	 * or any failure in the cast or parse (printed to standard error), gives null, so construction
	 * goes on with a null reference.
	 */
	private CIMObjectPath getCIMObjectPathValue ( CIMInstance pInstance, String pPropName ){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property){
			
			if( property.getValue() instanceof CIMObjectPath ){
				propertyValue  = (CIMObjectPath)property.getValue(); 
			}
			else{
				try{
					String strValue = (String)property.getValue();					
					propertyValue   = new CIMObjectPath( strValue );
				}
				catch( Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
