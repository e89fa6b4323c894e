/*
 * Presents one address record held in a javax.cim instance through typed getters and setters,
 * keyed by PRSUniqueName. The constructor either installs the received instance as is, or first
 * runs typeConversion. It does the latter when the client's string form contains WSManClient.
 * typeConversion rebuilds the instance with AddressType and DirtyFlag parsed from strings into
 * UnsignedInteger8, and gives it an object path keyed only by PRSUniqueName. Each setter rejects
 * null, then passes the property name, its CIM type and the value to the inherited
 * setPropertyValue. Each getter reads the inherited mCimInstance and casts the value to the type
 * its setter stores.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Address extends CIMBase implements PRS_Address
 {
 	
    private static final String mClassVersion    = "2.6.0";
    /**
     * Key property names reported by getKeyPropertyNames; typeConversion builds its object path
     * from this same single key, so a key added here must also be added to keyProps there.
     */
    private static final String[] mKeys          = new String[] { 
                                                       "PRSUniqueName"
                                                    };
    
	/**
	 * Property names shared by the accessors and typeConversion; each must match the name used in
	 * the received instance, or lookups for that property find nothing.
	 */
	private final static String CPN_ADDRESSTYPE = "AddressType";
	private final static String CPN_ADDRESS1 = "Address1";
	private final static String CPN_ADDRESS2 = "Address2";
	private final static String CPN_ADDRESS3 = "Address3";
	private final static String CPN_ADDRESS4 = "Address4";
	private final static String CPN_CITY = "City";
	private final static String CPN_REGION = "Region";
	private final static String CPN_POSTALCODE = "PostalCode";
	private final static String CPN_TIMEZONE = "TimeZone";
	private final static String CPN_COUNTRY = "Country";
	private final static String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private final static String CPN_DIRTYFLAG = "DirtyFlag";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

                                              
    //
    // constructors
    //
	public Address( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) 
	{
        // The instance goes to the superclass first; the branch below then decides which instance,
        // converted or not, is passed to setCIMInstance.
        super( pWBEMClient, pCIMInstance );
        // The choice rests on the text of the client's toString, not on its class: a client whose
        // string form contains WSManClient gets the converted instance, any other gets it
        // unchanged. A null client fails here with NullPointerException.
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
    * Type: UnsignedInteger8
    */
	@Override
	public void setAddressType( UnsignedInteger8 pAddressType ) throws IllegalArgumentException
	{
		// Null is refused before setPropertyValue is reached, so a rejected call changes nothing;
		// every setter below has the same check.
		if ( pAddressType == null )
		{
            throw new IllegalArgumentException();
		}
        
        // Stored as CIM UINT8, whose UnsignedInteger8 value is limited to 0 through 255 by that
        // type itself.
        setPropertyValue( CPN_ADDRESSTYPE, 
        				  CIMDataType.UINT8_T, 
        				  pAddressType );
	}
	/**
	 * Type: UnsignedInteger8
	 */

	@Override
	public UnsignedInteger8 getAddressType() 
	{
		// The cast needs an UnsignedInteger8 in the instance; a value left as a string would throw
		// ClassCastException here, which is why typeConversion parses this property on the
		// WSManClient path.
		return (UnsignedInteger8)mCimInstance.getPropertyValue( CPN_ADDRESSTYPE );
	}

	@Override
	public void setAddress1( String pAddress1 ) throws IllegalArgumentException
	{
		if ( pAddress1 == null )
		{
            throw new IllegalArgumentException();
		}
        
        // Every string setter below follows this pattern, differing only in the property name it
        // writes.
        setPropertyValue( CPN_ADDRESS1, 
        				  CIMDataType.STRING_T, 
        				  pAddress1 );
	}

	@Override
	public String getAddress1() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_ADDRESS1 );
	}

	@Override
	public void setAddress2( String pAddress2 ) throws IllegalArgumentException
	{
		if ( pAddress2 == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_ADDRESS2, 
        				  CIMDataType.STRING_T, 
        				  pAddress2 );
	}

	@Override
	public String getAddress2() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_ADDRESS2 );
	}

	@Override
	public void setAddress3( String pAddress3 ) throws IllegalArgumentException
	{
		if ( pAddress3 == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_ADDRESS3, 
        				  CIMDataType.STRING_T, 
        				  pAddress3 );
	}

	@Override
	public String getAddress3() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_ADDRESS3 );
	}

	@Override
	public void setAddress4( String pAddress4 ) throws IllegalArgumentException
	{
		if ( pAddress4 == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_ADDRESS4, 
        				  CIMDataType.STRING_T, 
        				  pAddress4 );
	}

	@Override
	public String getAddress4() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_ADDRESS4 );
	}

	@Override
	public void setCity( String pCity ) throws IllegalArgumentException
	{
		if ( pCity == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_CITY, 
        				  CIMDataType.STRING_T, 
        				  pCity );
	}

	@Override
	public String getCity() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_CITY );
	}

	@Override
	public void setRegion( String pRegion ) throws IllegalArgumentException
	{
		if ( pRegion == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_REGION, 
        				  CIMDataType.STRING_T, 
        				  pRegion );
	}

	@Override
	public String getRegion() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_REGION );
	}

	@Override
	public void setPostalCode( String pPostalCode ) throws IllegalArgumentException
	{
		if ( pPostalCode == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_POSTALCODE, 
        				  CIMDataType.STRING_T, 
        				  pPostalCode );
	}

	@Override
	public String getPostalCode() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_POSTALCODE );
	}

	@Override
	public void setTimeZone( String pTimeZone ) throws IllegalArgumentException
	{
		if ( pTimeZone == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_TIMEZONE, 
        				  CIMDataType.STRING_T, 
        				  pTimeZone );
	}

	@Override
	public String getTimeZone() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_TIMEZONE );
	}

	@Override
	public void setCountry( String pCountry ) throws IllegalArgumentException
	{
		if ( pCountry == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_COUNTRY, 
        				  CIMDataType.STRING_T, 
        				  pCountry );
	}

	@Override
	public String getCountry() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_COUNTRY );
	}

	@Override
	public void setPRSUniqueName( String pPRSUniqueName ) throws IllegalArgumentException
	{
		if ( pPRSUniqueName == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_PRSUNIQUENAME, 
        				  CIMDataType.STRING_T, 
        				  pPRSUniqueName );
	}

	@Override
	public String getPRSUniqueName() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_PRSUNIQUENAME );
	}

	/**
	 * Type: UnsignedInteger8
	 */
	@Override
	public void setDirtyFlag( UnsignedInteger8 pDirtyFlag ) throws IllegalArgumentException
	{
		if ( pDirtyFlag == null )
		{
            throw new IllegalArgumentException();
		}
        
        // Stored as UINT8 like AddressType, and likewise reparsed from a string in typeConversion.
        setPropertyValue( CPN_DIRTYFLAG, 
        				  CIMDataType.UINT8_T, 
        				  pDirtyFlag );
	}
	/**
	 * Type: UnsignedInteger8
	 */

	@Override
	public UnsignedInteger8 getDirtyFlag() 
	{
		// Same cast rule as getAddressType: a string value here would throw ClassCastException.
		return (UnsignedInteger8)mCimInstance.getPropertyValue( CPN_DIRTYFLAG );
	}

	@Override
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
	{
		if ( pInstanceID == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_INSTANCEID, 
        				  CIMDataType.STRING_T, 
        				  pInstanceID );
	}

	@Override
	public String getInstanceID() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	@Override
	public void setCaption( String pCaption ) throws IllegalArgumentException
	{
		if ( pCaption == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_CAPTION, 
        				  CIMDataType.STRING_T, 
        				  pCaption );
	}

	@Override
	public String getCaption() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	@Override
	public void setDescription( String pDescription ) throws IllegalArgumentException
	{
		if ( pDescription == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_DESCRIPTION, 
        				  CIMDataType.STRING_T, 
        				  pDescription );
	}

	@Override
	public String getDescription() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	@Override
	public void setElementName( String pElementName ) throws IllegalArgumentException
	{
		if ( pElementName == null )
		{
            throw new IllegalArgumentException();
		}
        
        setPropertyValue( CPN_ELEMENTNAME, 
        				  CIMDataType.STRING_T, 
        				  pElementName );
	}

	@Override
	public String getElementName() 
	{
		return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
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
		// Only the two UINT8 properties are rebuilt; every string property stays as received. A
		// property missing from the instance is given a null value here rather than skipped.
		CIMProperty<?>[] propList = 
						{
							new CIMProperty<Object>(CPN_ADDRESSTYPE, 
													CIMDataType.UINT8_T, 
													getUnsignedInteger8Value(pInstance,CPN_ADDRESSTYPE)),
							new CIMProperty<Object>(CPN_DIRTYFLAG, 
													CIMDataType.UINT8_T, 
													getUnsignedInteger8Value(pInstance,CPN_DIRTYFLAG))
						};
		// deriveInstance returns a new instance whose matching properties take the values from
		// propList; pInstance itself is not modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);			
		// The key is read from the instance's own property, not from the received object path, so
		// the new path is keyed by PRSUniqueName even if the original path's keys differ or are
		// absent.
		CIMProperty<?>[] keyProps = 
			{
					new CIMProperty<Object>(CPN_PRSUNIQUENAME, 
											CIMDataType.STRING_T, 
											getStringValue(pInstance,CPN_PRSUNIQUENAME))
			};		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
										op.getHost(),
										op.getPort(),
										op.getNamespace(),
										op.getObjectName(),
										(CIMProperty[])keyProps,
										op.getXmlSchemaName());
		// Deriving from tempInst rather than pInstance keeps the parsed UINT8 values together with
		// the new path; deriving both from pInstance would drop the parsed values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	/**
	 * @param pInstance
	 * @param pPropName
	 * @return
	 * lookup instance prop and return associated unsigned integer 8 value
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,
													  String pPropName)
	{
		// Stays null when the property is missing, its value is not a string, or the string does
		// not parse.
		UnsignedInteger8 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// A value that already has the right type passes through without parsing.
			if ( property.getValue() instanceof UnsignedInteger8 ) {
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else {
				try {
					// For example "3" becomes UnsignedInteger8 3, while "300" (above 255), "abc"
					// or a non-string value throws and leaves null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					// The failure is only printed; the caller receives null, and typeConversion
					// then stores null for that property.
					th.printStackTrace();
				}					
			}			
		}
		return propertyValue;
	}
	/**
	 * @param pInstance
	 * @param pPropName
	 * @return
	 * lookup instance prop and return associated string value
	 */
	private String getStringValue(CIMInstance pInstance,
								  String pPropName)
	{
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			try {
				// A non-string value makes this cast throw ClassCastException, which is printed
				// and leaves null; a missing property also gives null.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}					
		}
		return propertyValue;
	}
	 
}
