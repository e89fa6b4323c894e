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
 * Association whose two ends, an OSPF area and its configuration, are object paths that together
 * form the key.
 */
public class AreaOfConfiguration extends CIMBase implements
		CIM_AreaOfConfiguration 
{

	/***************************************************************************
	 *
	 * CLASS CONSTANTS
	 *
	 **************************************************************************/
	private static final String mClassVersion = "2.7.0";
	/**
	 * Key names in the order keyProps uses in typeConversion. getKeyPropertyNames returns this
	 * same array object on every call.
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent"
	};
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/***************************************************************************
	 *
	 * PUBLIC METHODS
	 *
	 **************************************************************************/
	/**
	 * Constructor
	 */
	public AreaOfConfiguration(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString() contains "WSManClient" has its reference values converted
		// from strings. Other clients' instances are stored as given.
		if (pWBEMClient.toString().contains("WSManClient")) {
		    typeConversion(pCIMInstance);
		} else {
		    setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the version of this class instance.
	 * 
	 * @return the class version
	 */
	public String getClassVersion() {
		return (mClassVersion);
	}

	/**
	 * Returns the names of the key properties in this CIMInstance.
	 * 
	 * @return the names of the key properties
	 */
	public String[] getKeyPropertyNames() {
		return (mKeys);
	}

	/**
	 * The referenced OSPFArea.
	 * 
	 * @param pAntecedent
	 *            The Antecedent to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pAntecedent is null
	 */
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw (new IllegalArgumentException());
		}
		// The reference type names the class the path must point to. It must match the type
		// typeConversion gives this property.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
				"CIM_OSPFArea"), pAntecedent);
	}

	/**
	 * Get the Antecedent property.
	 * 
	 * 
	 * @return the Antecedent
	 */
	public CIMObjectPath getAntecedent() {
		return ((CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_ANTECEDENT));
	}

	/**
	 * The referenced OSPFAreaConfiguration.
	 * 
	 * @param pDependent
	 *            The Dependent to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pDependent is null
	 */
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType(
				"CIM_OSPFAreaConfiguration"), pDependent);
	}

	/**
	 * Get the Dependent property.
	 * 
	 * 
	 * @return the Dependent
	 */
	public CIMObjectPath getDependent() {
		return ((CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_DEPENDENT));
	}

	/**
	 * Provider handle initialization; currently does nothing.
	 * 
	 * @param pHandle
	 *            The ProviderHandle.
	 * 
	 * @throws WBEMException
	 *             Thrown if there are problems.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * for clients that deliver property values as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
	   
	  // Both properties are references and both are keys. The same two entries are therefore built
	  // for the property list and again for the object path keys.
	  javax.cim.CIMProperty<?>[] propList = new javax.cim.CIMProperty<?>[]{
	      new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_OSPFArea"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	      new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_OSPFAreaConfiguration"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	      
	  };
	  
	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  javax.cim.CIMProperty<?>[] keyProps = new javax.cim.CIMProperty<?>[]{      
	      new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_OSPFArea"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	      new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_OSPFAreaConfiguration"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	      
	  };
	  
	  CIMObjectPath op = pInstance.getObjectPath();
	  // Only the keys change; every other part of the path is copied from the original.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	  
	  // The path is replaced after the properties, so the stored instance holds typed values in
	  // both places.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns null when the property is absent, its value is neither a CIMObjectPath nor a String,
	 * or the string cannot be parsed as a path. The failure is printed, not thrown.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	  CIMObjectPath propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
	    if(property.getValue() instanceof CIMObjectPath){
	      propertyValue = (CIMObjectPath) property.getValue();
	    } else {
	      try {
	        String strValue = (String)property.getValue();
	        propertyValue = new CIMObjectPath(strValue);
	      } catch(Throwable th){
	        th.printStackTrace();
	      }
	    }
	  }
	  return propertyValue;
	}

}
