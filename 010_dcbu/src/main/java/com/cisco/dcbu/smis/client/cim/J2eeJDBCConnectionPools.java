package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.wbem.WBEMException;
import javax.wbem.provider.ProviderHandle;

/**
  * Java class for CIM_J2eeJDBCConnectionPools
  */
public class J2eeJDBCConnectionPools extends CIMBase implements CIM_J2eeJDBCConnectionPools {
	
	/** Version reported by the class schema CIM_J2eeJDBCConnectionPools description */
	private static final String mClassVersion = "2.8.0";

	/** Key property names */
    private static final String[] mKeys = { "Stats", "RelatedStats" };

	// Property names
	/** Property name */
	private static final String CPN_STATS = "Stats";
	/** Property name */
	private static final String CPN_RELATEDSTATS = "RelatedStats";
	/** Property name */
	private static final String CPN_DESCRIPTION = "Description";
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Constructor used by the provider to create an instance.
	  * @param pWBEMClient WBEM Client
	  * @param pCIMInstance CIM Instance
	  */
	  public J2eeJDBCConnectionPools(javax.wbem.client.WBEMClient pWBEMClient, javax.cim.CIMInstance pCIMInstance) {
		// The base class receives the raw instance first. The branch below then decides whether
		// that same instance is kept as is or replaced by a rebuilt copy with typed values.
		super(pWBEMClient, pCIMInstance);
	    // create the instance
		if(pWBEMClient.toString().contains("WSManClient")) {
			// This branch runs only when the client's string form contains "WSManClient". Property
			// values from such a client may arrive as strings, and they are parsed into object
			// paths here.
			typeConversion(pCIMInstance);
		} else {
			// Any other client's instance is stored unchanged, with no parsing of property values.
			setCIMInstance(pCIMInstance);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	/**
	  * Get a String that defines the version information for the class schema
	  * that was used to develop this provider class.  
	  * @return Class version.
	  */
	  public String getClassVersion() {
		return mClassVersion;
	}
	/**
	  * Return an array of Strings containing the Property names that comprise the key for the class defined by this model interface class.
	  * @return Array of Strings containing the Property names that comprise the key.
	  */
        public String[] getKeyPropertyNames() {
                // This returns the shared static array itself, so a caller that changes an element
                // changes the key names for every instance.
                return mKeys;
        }

	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Stats property
	  * @param pStats The Stats to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setStats(javax.cim.CIMObjectPath pStats)
		throws IllegalArgumentException 
	  {
		if (pStats == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATS, new javax.cim.CIMDataType("CIM_J2eeJDBCStats"), pStats);
	}
	
	/**
	  * Get the value of the Stats property.
	  *
	  * @return The value of the Stats property.
	  */
	  public javax.cim.CIMObjectPath getStats()
	{
		return (javax.cim.CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the RelatedStats property
	  * @param pRelatedStats The RelatedStats to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setRelatedStats(javax.cim.CIMObjectPath pRelatedStats)
		throws IllegalArgumentException 
	  {
		if (pRelatedStats == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RELATEDSTATS, new javax.cim.CIMDataType("CIM_J2eeConnectionPoolStats"), pRelatedStats);
	}
	
	/**
	  * Get the value of the RelatedStats property.
	  *
	  * @return The value of the RelatedStats property.
	  */
	  public javax.cim.CIMObjectPath getRelatedStats()
	{
		return (javax.cim.CIMObjectPath) mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Description property
	  * @param pDescription The Description to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setDescription(String pDescription)
		throws IllegalArgumentException 
	  {
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription);
	}
	
	/**
	  * Get the value of the Description property.
	  *
	  * @return The value of the Description property.
	  */
	  public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
		
	/*
	 * Conversion of properties to CIM data type
	 */
	private void typeConversion(javax.cim.CIMInstance pInstance) {
			// Only Stats and RelatedStats are converted. Description keeps whatever value and type
			// it arrived with. A reference that cannot be parsed becomes null rather than stopping
			// construction.
			javax.cim.CIMProperty<?> propList[] = {
					new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("Stats", new javax.cim.CIMDataType("CIM_J2eeJDBCStats"), getCIMObjectPathValue(pInstance, "Stats")),
					new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("RelatedStats", new javax.cim.CIMDataType("CIM_J2eeConnectionPoolStats"), getCIMObjectPathValue(pInstance, "RelatedStats"))};
			javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);
			

			// The keys are parsed a second time for the object path, so a value that fails to
			// parse prints its stack trace twice.
			javax.cim.CIMProperty<?> keyProps[] = {
					new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("Stats", new javax.cim.CIMDataType("CIM_J2eeJDBCStats"), getCIMObjectPathValue(pInstance, "Stats")),
					new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("RelatedStats", new javax.cim.CIMDataType("CIM_J2eeConnectionPoolStats"), getCIMObjectPathValue(pInstance, "RelatedStats"))};
			
			javax.cim.CIMObjectPath op = pInstance.getObjectPath();
			// The scheme, host, port, namespace, class name and schema name of the received path
			// are kept; only the key values are replaced with the parsed ones.
			javax.cim.CIMObjectPath derivedOP = new javax.cim.CIMObjectPath(
																		op.getScheme(),
																		op.getHost(),
																		op.getPort(),
																		op.getNamespace(),
																		op.getObjectName(),
																		keyProps,
																		op.getXmlSchemaName());

			setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/*
	 * Get object path value, parsing it from a String if needed
	 */
	private javax.cim.CIMObjectPath getCIMObjectPathValue(javax.cim.CIMInstance pInstance, String pPropName) {
		javax.cim.CIMObjectPath propertyValue = null;
		// This returns null when the property is absent. It also returns null when the value is
		// neither an object path nor a String that parses as one, because a non-String value fails
		// the cast inside the try.
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof javax.cim.CIMObjectPath) {
				propertyValue = (javax.cim.CIMObjectPath)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					
					propertyValue = new javax.cim.CIMObjectPath(strValue);
	
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
