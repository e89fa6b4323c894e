/*
 * Wraps a CIM instance carrying a storage identifier, its numeric type code, an alternative type
 * text and an authentication flag, keyed by InstanceID alone. Getters cast what mCimInstance
 * holds, and setters reject null and pass each value with its CIM type to setPropertyValue. If the
 * client's toString contains "WSManClient", the constructor routes the instance through
 * typeConversion. That step turns IDType into an UnsignedInteger16 and CurrentlyAuthenticated into
 * a Boolean, and rebuilds the object path with InstanceID as its only key. Instances from other
 * clients are stored as received.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <p>
 * Implements the SMI-S defined CIM Class StorageHardwareID.
 * 
 */

public class StorageHardwareID extends CIMBase implements CIM_StorageHardwareID { 

  private static final String mClassVersion = "2.8.1000";

  /**
   * InstanceID is the single key, and the only property typeConversion places in the rebuilt
   * object path.
   */
  private static final String[] mKeys =
    { "InstanceID" };
  
  private static final String CPN_STORAGEID = "StorageID";
  private static final String CPN_IDTYPE = "IDType";
  private static final String CPN_OTHERIDTYPE = "OtherIDType";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CURRENTLYAUTHENTICATED = "CurrentlyAuthenticated";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Constructs the CIM_StorageHardwareID instance.
   */
  public StorageHardwareID(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	  // The base constructor has already run when a null client fails with NullPointerException at
	  // the toString check below.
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
   * Returns the version of the CIM_StorageHardwareID class.
   */
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * Returns the names of the key properties of the CIM_StorageHardwareID class.
   */
  public String[] getKeyPropertyNames() {
    return mKeys;
  }


  
  /* Setters and Getters */

  public void setStorageID(String T)
  throws IllegalArgumentException {

    // Every setter here throws IllegalArgumentException on null and writes nothing, so properties
    // can be changed but not cleared.
    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_STORAGEID,
        CIMDataType.STRING_T, 
        T);
  }

  public String getStorageID () {

    Object propValue = mCimInstance.getPropertyValue( CPN_STORAGEID );

    return (String)propValue;
  }


  public void setIDType(UnsignedInteger16 T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    // UINT16_T records IDType as an unsigned 16-bit value, 0 to 65535, the same type
    // typeConversion produces for it.
    setPropertyValue( 
        CPN_IDTYPE,
        CIMDataType.UINT16_T, 
        T);
  }

  public UnsignedInteger16 getIDType () {

    Object propValue = mCimInstance.getPropertyValue( CPN_IDTYPE );

    // An absent property gives null, and a value of any type other than UnsignedInteger16 makes
    // the cast throw ClassCastException.
    return (UnsignedInteger16)propValue;
  }


  public void setOtherIDType(String T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_OTHERIDTYPE,
        CIMDataType.STRING_T, 
        T);
  }

  public String getOtherIDType () {

    Object propValue = mCimInstance.getPropertyValue( CPN_OTHERIDTYPE );

    return (String)propValue;
  }


  public void setInstanceID(String T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_INSTANCEID,
        CIMDataType.STRING_T, 
        T);
  }

  public String getInstanceID () {

    Object propValue = mCimInstance.getPropertyValue( CPN_INSTANCEID );

    return (String)propValue;
  }


  public void setCurrentlyAuthenticated(Boolean T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_CURRENTLYAUTHENTICATED,
        CIMDataType.BOOLEAN_T, 
        T);
  }

  public Boolean getCurrentlyAuthenticated () {

    // For a WS-Man client this is the Boolean produced by getBooleanValue, or null when conversion
    // failed.
    Object propValue = mCimInstance.getPropertyValue( CPN_CURRENTLYAUTHENTICATED );

    return (Boolean)propValue;
  }


  public void setCaption(String T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_CAPTION,
        CIMDataType.STRING_T, 
        T);
  }

  public String getCaption () {

    Object propValue = mCimInstance.getPropertyValue( CPN_CAPTION );

    return (String)propValue;
  }


  public void setDescription(String T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_DESCRIPTION,
        CIMDataType.STRING_T, 
        T);
  }

  public String getDescription () {

    Object propValue = mCimInstance.getPropertyValue( CPN_DESCRIPTION );

    return (String)propValue;
  }


  public void setElementName(String T)
  throws IllegalArgumentException {

    if ( null == T ) {
      throw new IllegalArgumentException();
    }

    setPropertyValue( 
        CPN_ELEMENTNAME,
        CIMDataType.STRING_T, 
        T);
  }

  public String getElementName () {

    Object propValue = mCimInstance.getPropertyValue( CPN_ELEMENTNAME );

    return (String)propValue;
  }



  /**
   * Does nothing, so no setup is needed after construction.
   */
  public void initialize(ProviderHandle pProviderHandle)
    throws WBEMException{

    // do nothing
  }

  // Rebuilds the instance and its object path with properly typed property values
   private void typeConversion( CIMInstance pInstance ){
	   // Only IDType and CurrentlyAuthenticated are replaced; string properties such as StorageID
	   // and OtherIDType keep their received values. Both arrays read the original pInstance.
	   CIMInstance tempInst = null;
	   CIMProperty <?>propList[] = {
	            new CIMProperty( CPN_IDTYPE,                CIMDataType.UINT16_T,     getUnsignedInteger16Value( pInstance, CPN_IDTYPE ) ),
	            new CIMProperty( CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T,   	getBooleanValue( pInstance, CPN_CURRENTLYAUTHENTICATED ) ), 
	    };

	    tempInst = pInstance.deriveInstance( propList );
		
		//deriveInstance for ObjectPath		
		CIMProperty <?>keyProps[] = {
	            new CIMProperty( CPN_INSTANCEID, CIMDataType.STRING_T,     getStringValue( pInstance, CPN_INSTANCEID ) ), 
		  };
	    // Only the key list is replaced; scheme, host, port, namespace, class name and XML schema
	    // name are copied from the received path.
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
        // The second deriveInstance attaches the rebuilt path to the instance that already has the
        // converted properties, and that result is what gets stored.
        setCIMInstance( tempInst.deriveInstance( derivedOP ) );
		
	}
	
	/**
	 * An UnsignedInteger16 is returned as is and a string is parsed, so "2" becomes 2. A string
	 * the constructor rejects, such as "abc", or a value of another type is printed to standard
	 * error and gives null; an absent property gives null with no output.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName ){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property ){
			
			if( property.getValue() instanceof UnsignedInteger16 ){
				propertyValue   = (UnsignedInteger16)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();					
					propertyValue   = new UnsignedInteger16( strValue );
				}
				catch( Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	 /**
	  * InstanceID is read through here, so a key value that is not a String is printed and leaves
	  * the rebuilt path with a null key instead of stopping construction.
	  */
	 private String getStringValue( CIMInstance pInstance, String pPropName ){ 
			String propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty( pPropName );
			
			
			// if null == property then return null;
			if( null != property ){		
				try{
					propertyValue   = (String)property.getValue(); 
				}
				catch( Throwable th){
					th.printStackTrace();
				}
			}
			return propertyValue;
			
		}
	 
	 
	 /**
	  * Reads a boolean property, accepting a Boolean or a string. A string follows Boolean(String):
	  * only "true" in any letter case gives true, so "yes" or "1" gives false. A null value gives
	  * null, and a value that is neither Boolean nor String ends in a printed ClassCastException
	  * and a null result.
	  */
	 private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ){
		 Boolean propertyValue = null;
		 CIMProperty<?> property = pInstance.getProperty( pPropName );
		 if( null != property ){
			 
			 if( property.getValue() instanceof Boolean ){
				 propertyValue   = (Boolean)property.getValue();
			 }
			 else{
			 
				try{
					String strValue = (String)property.getValue();					
					// The null test matters because new Boolean(null) would give false; with it, a
					// null string stays null rather than turning into false.
					propertyValue   = (null == strValue) ? null : new Boolean( strValue );
				}
				catch( Throwable th){
					th.printStackTrace();
				}
			 }
		 }
		 return propertyValue;
	 }
}
