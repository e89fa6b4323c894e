package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.wbem.WBEMException;
import javax.wbem.provider.ProviderHandle;

/**
  * Java class for CIM_J2eeJDBCDataSourceDriver
  */
public class J2eeJDBCDataSourceDriver extends CIMBase implements CIM_J2eeJDBCDataSourceDriver {
	
	/** Version reported by the class schema CIM_J2eeJDBCDataSourceDriver description */
	private static final String mClassVersion = "2.8.0";

	/** Key property names */
    private static final String[] mKeys = { "Dependent", "Antecedent" };

	// Property names
	/** Property name */
	private static final String CPN_DEPENDENT = "Dependent";
	/** Property name */
	private static final String CPN_ANTECEDENT = "Antecedent";
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Constructor used by the provider to create an instance.
	  * @param pWBEMClient WBEM Client
	  * @param pCIMInstance CIM Instance
	  */
	  public J2eeJDBCDataSourceDriver(javax.wbem.client.WBEMClient pWBEMClient, javax.cim.CIMInstance pCIMInstance) {
		// The base class gets the raw instance before the branch below decides whether it is kept
		// or replaced by a converted copy.
		super(pWBEMClient, pCIMInstance);
		// create the instance
		if(pWBEMClient.toString().contains("WSManClient")) {
			// This branch runs only when the client's string form contains "WSManClient". Both
			// references may then arrive as strings and are parsed into object paths.
			typeConversion(pCIMInstance);
		} else {
			// For any other client, the instance is stored unchanged.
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
                // The shared static array is handed out, so a caller that edits it alters the key
                // names for all instances.
                return mKeys;
        }

	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Dependent property
	  * @param pDependent The Dependent to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setDependent(javax.cim.CIMObjectPath pDependent)
		throws IllegalArgumentException 
	  {
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}
		// Dependent is declared as a reference to CIM_J2eeJDBCDataSource and Antecedent as a
		// reference to CIM_J2eeJDBCDriver. typeConversion must use the same pair of types.
		setPropertyValue(CPN_DEPENDENT, new javax.cim.CIMDataType("CIM_J2eeJDBCDataSource"), pDependent);
	}
	
	/**
	  * Get the value of the Dependent property.
	  *
	  * @return The value of the Dependent property.
	  */
	  public javax.cim.CIMObjectPath getDependent()
	{
		return (javax.cim.CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Antecedent property
	  * @param pAntecedent The Antecedent to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setAntecedent(javax.cim.CIMObjectPath pAntecedent)
		throws IllegalArgumentException 
	  {
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new javax.cim.CIMDataType("CIM_J2eeJDBCDriver"), pAntecedent);
	}
	
	/**
	  * Get the value of the Antecedent property.
	  *
	  * @return The value of the Antecedent property.
	  */
	  public javax.cim.CIMObjectPath getAntecedent()
	{
		return (javax.cim.CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/*
	 * Conversion of properties to CIM data type
	 */
	private void typeConversion(javax.cim.CIMInstance pInstance) {
		// Both properties are also the keys. Each is parsed once for the property list and again
		// for the object path, and an unparseable value becomes null in both places.
		javax.cim.CIMProperty<?> propList[] = {
				new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("Dependent", new javax.cim.CIMDataType("CIM_J2eeJDBCDataSource"), getCIMObjectPathValue(pInstance, "Dependent")),
				new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("Antecedent", new javax.cim.CIMDataType("CIM_J2eeJDBCDriver"), getCIMObjectPathValue(pInstance, "Antecedent"))};
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);

		javax.cim.CIMProperty<?> keyProps[] = {
				new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("Dependent", new javax.cim.CIMDataType("CIM_J2eeJDBCDataSource"), getCIMObjectPathValue(pInstance, "Dependent")),
				new javax.cim.CIMProperty<javax.cim.CIMObjectPath>("Antecedent", new javax.cim.CIMDataType("CIM_J2eeJDBCDriver"), getCIMObjectPathValue(pInstance, "Antecedent"))};

		javax.cim.CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the received path except its key values is reused.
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
	 * Get CIMObjectPath value, parsing it from a String if needed
	 */
	private javax.cim.CIMObjectPath getCIMObjectPathValue(javax.cim.CIMInstance pInstance, String pPropName) {
		// The result is null if the property is missing, if its value is neither an object path
		// nor a String, or if the String does not parse as a path.
		javax.cim.CIMObjectPath propertyValue = null;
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
