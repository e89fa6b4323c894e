package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper around a CIM_RealizedOnSide association linking a CIM_PhysicalMedia reference to a
 * CIM_StorageExtent reference. It also carries Side and StartingAddress.
 */
public class RealizedOnSide extends CIMBase implements CIM_RealizedOnSide
  {

    /**
      * Constant containing the class version of the this class
      */
    private static final String mClassVersion = "2.6.0";
    
    /**
      * An array containing the keys of the class
      */
    private static final String[] mKeys = { "Antecedent","Dependent" };
    
    /**
      * Constant String containing the Antecedent class property name for the instance variable mCimInstance
      */
    private static final String CPN_ANTECEDENT = "Antecedent";
    
    /**
      * Constant String containing the Dependent class property name for the instance variable mCimInstance
      */
    private static final String CPN_DEPENDENT = "Dependent";
    
    /**
      * Constant String containing the Side class property name for the instance variable mCimInstance
      */
    private static final String CPN_SIDE = "Side";
    
    /**
      * Constant String containing the StartingAddress class property name for the instance variable mCimInstance
      */
    private static final String CPN_STARTINGADDRESS = "StartingAddress";
    
    /**
      * Full constructor of the class, will populate the instance variable
      * mCimInstance with the pCIMInstance passed in
      * @param pWBEMClient The WBEMClient object used to communicate with the server
      * @param pCIMInstance The CIMInstance to associate with this class
      */
    public RealizedOnSide ( WBEMClient pWBEMClient,
    CIMInstance pCIMInstance )
      {
        super ( pWBEMClient, pCIMInstance );

        // A client whose string form contains "WSManClient" gets the instance rebuilt with typed
        // references and integers. Any other client's instance is stored as received.
        if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
      }
    
    /**
      * {@inheritDoc}
      * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
      */
    @Override
    public String getClassVersion()
      {
        return mClassVersion;
      }
    
    /**
      * {@inheritDoc}
      * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
      */
    @Override
    public String[] getKeyPropertyNames()
      {
        // The same static array goes to every caller and must not be modified. It must match the
        // two keys built in typeConversion.
        return mKeys;
      }
    
    /**
      * Sets the antecedent The PhysicalMedium that is realized.* 
      * @param pAntecedent
      * @throws IllegalArgumentException When the pAntecedent is null
      */
    @Override
    public void setAntecedent ( CIMObjectPath pAntecedent )
    throws IllegalArgumentException
      {
        if ( pAntecedent == null )
          {
            throw new IllegalArgumentException();
          }
        
        // CIM_PhysicalMedia must match the Antecedent type in both arrays of typeConversion.
        setPropertyValue ( CPN_ANTECEDENT, new CIMDataType ( "CIM_PhysicalMedia" ), pAntecedent );
      }
    
    /**
      * Gets the antecedent The PhysicalMedium that is realized.* 
      * @return antecedent
      */
    @Override
    public CIMObjectPath getAntecedent()
      {
        return (CIMObjectPath) mCimInstance.getPropertyValue ( CPN_ANTECEDENT );
        
      }
    
    /**
      * Sets the dependent The "logical" device, for instance the storage extents, that realizes the physical media.  
      * @param pDependent
      * @throws IllegalArgumentException When the pDependent is null
      */
    @Override
    public void setDependent ( CIMObjectPath pDependent )
    throws IllegalArgumentException
      {
        if ( pDependent == null )
          {
            throw new IllegalArgumentException();
          }
        
        // CIM_StorageExtent must match the Dependent type in both arrays of typeConversion.
        setPropertyValue ( CPN_DEPENDENT, new CIMDataType ( "CIM_StorageExtent" ), pDependent );
      }
    
    /**
      * Gets the dependent The "logical" device, for instance the storage extents, that realizes the physical media.  
      * @return dependent
      */
    @Override
    public CIMObjectPath getDependent()
      {
        return (CIMObjectPath) mCimInstance.getPropertyValue ( CPN_DEPENDENT );
        
      }
    
    /**
      * Sets the side An optional value.  If used, the StartingAddress shall be equivalent to an offset within the StorageExtent, based on the side being indicated.  When 0, the Side is not indicated.* 
      * @param pSide
      * @throws IllegalArgumentException When the pSide is null
      */
    @Override
    public void setSide( UnsignedInteger16 pSide )
    throws IllegalArgumentException
      {
        // Null is rejected, so to mark Side as not indicated the caller passes 0, not null.
        if ( pSide == null )
          {
            throw new IllegalArgumentException();
          }
        
        setPropertyValue( CPN_SIDE, CIMDataType.UINT16_T, pSide );
      }
    
    /**
      * Gets the side An optional value.  If used, the StartingAddress shall be equivalent to an offset within the StorageExtent, based on the side being indicated.  When 0, the Side is not indicated.* 
      * @return side
      */
    @Override
    public UnsignedInteger16 getSide()
      {
        return (UnsignedInteger16) mCimInstance.getPropertyValue ( CPN_SIDE );
        
      }
    
    /**
      * Sets the startingAddress Indicates the 'base' of the StorageExtent - the basic Region (or those concatenated) that are represented.* 
      * @param pStartingAddress
      * @throws IllegalArgumentException When the pStartingAddress is null
      */
    @Override
    public void setStartingAddress( UnsignedInteger64 pStartingAddress )
    throws IllegalArgumentException
      {
        if ( pStartingAddress == null )
          {
            throw new IllegalArgumentException();
          }
        
        // UINT64_T matches the type typeConversion gives StartingAddress, so both construction
        // paths store an UnsignedInteger64.
        setPropertyValue( CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress );
      }
    
    /**
      * Gets the startingAddress Indicates the 'base' of the StorageExtent - the basic Region (or those concatenated) that are represented.* 
      * @return startingAddress
      */
    @Override
    public UnsignedInteger64 getStartingAddress()
      {
        // The cast is unchecked. It succeeds on a WS-Man instance only because typeConversion
        // replaced any String value.
        return (UnsignedInteger64) mCimInstance.getPropertyValue ( CPN_STARTINGADDRESS );
        
      }
    
    /**
      * Initializes any needed state of this class
      */
    public void initialize ( ProviderHandle pProviderHandle )
    throws WBEMException
      {
        // Nothing to do
      }
    
    /**
     * Converts all four properties into their CIM types and rebuilds the path with the two
     * references as keys. Each value that cannot be read becomes null.
     */
    private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<UnsignedInteger16>(CPN_SIDE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SIDE)),
				new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are converted again from pInstance with the same class names, so the path and the
		// properties agree.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key properties change; scheme, host, port, namespace, class name and schema
		// name come from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());		
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * Returns the reference as a CIMObjectPath, parsing a String value; returns null when absent
	 * or unparsable.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue); 
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Decimal text from 0 to 65535 parses, for example "1" gives 1. Out-of-range text, non-numeric
	 * text or a non-String value throws, and the catch leaves null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue); 
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Decimal text from 0 to 18446744073709551615 parses, for example "2048" gives 2048. Text such
	 * as "-1", or a non-String value, throws and is caught, so the result is null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue); 
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
  }
