/*
 * Wraps a CIM instance holding string identity properties and two unsigned 64-bit address
 * properties, keyed by SystemCreationClassName, SystemName, DeviceCreationClassName, DeviceID and
 * StartingAddress. Each property has a getter that casts what mCimInstance holds and a setter that
 * rejects null and passes the value with its CIM type to setPropertyValue. If the client's
 * toString contains "WSManClient", the constructor sends the instance through typeConversion. That
 * step turns StartingAddress and EndingAddress into UnsignedInteger64 values and rebuilds the
 * object path from the five keys. Instances from other clients are stored as received.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <p>
 * Implements the SMI-S defined CIM Class StorageError.
 * 
 */

public class StorageError extends CIMBase implements CIM_StorageError { 
	
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * The order here matches the order of the keys typeConversion puts into the rebuilt object
	 * path; getKeyPropertyNames returns this same array.
	 */
	private static final String[] mKeys = {"SystemCreationClassName","SystemName","DeviceCreationClassName","DeviceID","StartingAddress"};
	    
	
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	/**
	 * EndingAddress and the four names after it are not keys, so none of them appears in the
	 * rebuilt object path.
	 */
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";	
	
	/**
     * Constructs the StorageError instance.
     */
    public StorageError(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	      // A null client fails with NullPointerException at the toString check below; the choice
	      // is made once, so every later getter and setter works on whichever instance is stored
	      // here.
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
     * Returns the version of the CIM_StorageError class.
     */
    public String getClassVersion() {
	      return mClassVersion;
    }
  
    /**
     * Returns the names of the key properties of the CIM_StorageError class.
     */
    public String[] getKeyPropertyNames() {
	      return mKeys;
    } 
	
	
	
    public void setSystemCreationClassName(String T)
    	throws IllegalArgumentException
    	{
    	
    	// Each setter in this class throws IllegalArgumentException on null before anything is
    	// written, so a property can be changed through these methods but never cleared.
    	if ( null == T ) {
    		throw new IllegalArgumentException();
		      }
    	
    	setPropertyValue(
    			CPN_SYSTEMCREATIONCLASSNAME,
    			CIMDataType.STRING_T,
    			T);
    }

    public String getSystemCreationClassName () {
  		
    	Object propValue = mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    	
    	return (String)propValue;
	     }
    
    
    
    
    public void setSystemName(String T)
    	throws IllegalArgumentException
    	{
    	
    	if ( null == T ) {
    		throw new IllegalArgumentException();
		    }
    	
    	setPropertyValue(
    			CPN_SYSTEMNAME,
    			CIMDataType.STRING_T,
    			T);
    }

    public String getSystemName () {
  		
    	Object propValue = mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    	
    	return (String)propValue;
	     }
    
    
    
    
    public void setDeviceCreationClassName(String T)
    	throws IllegalArgumentException
    {
    	 
    	if ( null == T ) {
    		throw new IllegalArgumentException();
		    }
    	
    	setPropertyValue(
    			CPN_DEVICECREATIONCLASSNAME,
    			CIMDataType.STRING_T,
    			T);
    }

    public String getDeviceCreationClassName () {
  		
    	Object propValue = mCimInstance.getPropertyValue( CPN_DEVICECREATIONCLASSNAME );
    	
    	return (String)propValue;
	     }
    
    
    
    
    
    public void setDeviceID(String T)
    	throws IllegalArgumentException
    {
    	
    	if ( null == T ) {
    		throw new IllegalArgumentException();
		    }
    	
    	setPropertyValue(
    			CPN_DEVICEID,
    			CIMDataType.STRING_T,
    			T);
    }

    public String getDeviceID () {
  		
    	Object propValue = mCimInstance.getPropertyValue( CPN_DEVICEID );
    	
    	return (String)propValue;
	     }
    
    
    
    
    public void setStartingAddress(UnsignedInteger64 T)
    	throws IllegalArgumentException
    {
    	
    	// StartingAddress is the one numeric key in mKeys; EndingAddress below has the same type
    	// but is not a key.
    	if ( null == T ) {
    		throw new IllegalArgumentException();
		    }
    	
    	setPropertyValue(
    			CPN_STARTINGADDRESS,
    			CIMDataType.UINT64_T,
    			T);
    }

    public UnsignedInteger64 getStartingAddress () {
  		
    	// An absent property gives null. For WS-Man clients typeConversion has already made this
    	// an UnsignedInteger64 or null, while other clients' values are used as received, and any
    	// other type makes the cast throw ClassCastException.
    	Object propValue = mCimInstance.getPropertyValue( CPN_STARTINGADDRESS );
    	
    	return (UnsignedInteger64)propValue;
	     }
    
    
    
    
    
    public void setEndingAddress(UnsignedInteger64 T)
    	throws IllegalArgumentException
    {
    	
    	if ( null == T ) {
    		throw new IllegalArgumentException();
		    }
    	
    	setPropertyValue(
    			CPN_ENDINGADDRESS,
    			CIMDataType.UINT64_T,
    			T);
    }

    public UnsignedInteger64 getEndingAddress () {
  		
    	Object propValue = mCimInstance.getPropertyValue( CPN_ENDINGADDRESS );
    	
    	return (UnsignedInteger64)propValue;
	     }
    
    
    
   
    
    
    
    public void setInstanceID(String T)
    	throws IllegalArgumentException
    {
    	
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
    
    
    
    
    public void setCaption(String T)
    	throws IllegalArgumentException
    {
    	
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
    	throws IllegalArgumentException
    {
    	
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
    	throws IllegalArgumentException
    {
    	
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
		 * Does nothing, so a wrapper is ready for use as soon as the constructor returns.
		 */
		public void initialize(ProviderHandle pProviderHandle)
		  throws WBEMException{
		
		    // do nothing
		}
		  
		 // Rebuilds the instance and its object path with properly typed property values
		 private void typeConversion( CIMInstance pInstance ){
			 // Conversion yields two results, both read from the original pInstance: instance
			 // properties in which only the two addresses are replaced, and an object path whose
			 // five keys are rebuilt with typed values.
			 CIMInstance tempInst = null;
			 
			 CIMProperty <?>propList[] = {
		            new CIMProperty( CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_STARTINGADDRESS ) ),
		            new CIMProperty( CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_ENDINGADDRESS ) ),
		    };

		    // deriveInstance returns a new instance; the rebuilt path is attached by a second
		    // deriveInstance call further down.
		    tempInst = pInstance.deriveInstance( propList );

		    
		  //deriveInstance for ObjectPath  
		  CIMProperty <?>keyProps[] = { // In this order
				   new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,     getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME ) ),
		           new CIMProperty( CPN_SYSTEMNAME,      		 CIMDataType.STRING_T,     getStringValue( pInstance, CPN_SYSTEMNAME ) ),
				   new CIMProperty( CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, 	   getStringValue( pInstance, CPN_DEVICECREATIONCLASSNAME ) ),
				   new CIMProperty( CPN_DEVICEID,                CIMDataType.STRING_T,     getStringValue( pInstance, CPN_DEVICEID ) ),
				   new CIMProperty( CPN_STARTINGADDRESS,         CIMDataType.UINT64_T,     getUnsignedInteger64Value( pInstance, CPN_STARTINGADDRESS ) ),
		  };
		  // Only the key list changes: scheme, host, port, namespace, class name and XML schema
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
		  // The stored instance thus carries the converted addresses and a path keyed in mKeys
		  // order; a key that could not be read sits in the path with a null value.
		  setCIMInstance( tempInst.deriveInstance( derivedOP ) );
		  
		  
		}
		 
		/**
		 * An absent property gives null without output; a value that is not a String fails the
		 * cast, the stack trace is printed and null is returned, so one bad key does not stop
		 * construction.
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
		  * An UnsignedInteger64 is returned as is and a string is parsed, so "4096" becomes an
		  * UnsignedInteger64 of 4096. A string the constructor rejects, such as "abc", or a value
		  * of another type is printed to standard error and gives null; an absent property gives
		  * null with no output.
		  */
		 private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName ){
			 UnsignedInteger64 propertyValue = null;
			 CIMProperty<?> property = pInstance.getProperty( pPropName );
			 if( null != property ){
				 
				 if( property.getValue() instanceof UnsignedInteger64 ){
					 propertyValue   = (UnsignedInteger64)property.getValue();
				 }
				 else{
					try{
						String strValue = (String)property.getValue();					
						propertyValue   = new UnsignedInteger64( strValue );
					}
					catch( Throwable th){
						th.printStackTrace();
					}
				 }
			 }
			 return propertyValue;
		}
}
