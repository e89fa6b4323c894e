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
 * Association from an AlarmDevice to the LogicalDevice it serves. The two object paths together
 * form the key.
 */
public class AssociatedAlarm extends CIMBase implements
		CIM_AssociatedAlarm 
{

	/***************************************************************************
	 *
	 * CLASS CONSTANTS
	 *
	 **************************************************************************/
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key names in the order keyProps uses in typeConversion. getKeyPropertyNames hands out this
	 * same array every time.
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
	public AssociatedAlarm(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString() contains "WSManClient" has its references parsed from
		// strings. Any other client's instance is kept as delivered.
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
	 * The referenced AlarmDevice.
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
		// The declared reference class must match the type typeConversion uses for Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
				"CIM_AlarmDevice"), pAntecedent);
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
	 * The LogicalDevice associated with the AlarmDevice.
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
				"CIM_LogicalDevice"), pDependent);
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
	   
	  // Both properties are references and keys, so identical entries are built here and for the
	  // path keys below.
	  javax.cim.CIMProperty<?>[] propList = new javax.cim.CIMProperty<?>[]{
	      new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AlarmDevice"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	      new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	      
	  };
	  
	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  javax.cim.CIMProperty<?>[] keyProps = new javax.cim.CIMProperty<?>[]{      
	      new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AlarmDevice"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	      new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	      
	  };
	  
	  CIMObjectPath op = pInstance.getObjectPath();
	  // Only the keys differ from the original path; all other parts are copied over.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	  
	  // The path is replaced after the properties, so both carry the parsed references.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns null if the property is absent, is neither a CIMObjectPath nor a String, or does not
	 * parse as a path. The failure is printed rather than thrown.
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
