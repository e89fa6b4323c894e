/*
 * Wraps a CIM association instance that links a CIM_System as Antecedent with a CIM_PolicyGroup as
 * Dependent, and exposes both ends as object-path references. The constructor checks the client's
 * toString for WSManClient, and only then runs typeConversion. That method parses both references,
 * rebuilds the object path keys and stores the result with setCIMInstance; otherwise the received
 * instance is stored as is. Getters cast values read from the inherited mCimInstance, and setters
 * go through setPropertyValue with the matching reference type.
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

public class IPsecPolicyForSystem  extends CIMBase implements CIM_IPsecPolicyForSystem {
	private static final String mClassVersion = "2.8.0";
	/**
	 * The key names and their order match the key properties that typeConversion rebuilds.
	 */
	private static final String mKeys[] = {"Antecedent","Dependent"};
	
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	/**
	 * Constructor
	 * 
	 * @param pWBEMClient the WBEM client
	 * @param pCIMInstance the CIM instance
	 */
	public IPsecPolicyForSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// instances from a WS-Management client carry untyped values and are converted to the expected types
		if(pWBEMClient.toString().contains("WSManClient")) {
			// be careful with the implementation here because the check is based on string matching
			typeConversion(pCIMInstance);
		} else {
			// the instance is already returned with expected types
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
		    throw new IllegalArgumentException();
		}
		// The property name and reference class match those used in typeConversion, so converted
		// and set values carry the same type.
		setPropertyValue("Antecedent", new CIMDataType("CIM_System"), pAntecedent);	
	}
	@Override
	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value is not an object path, for
		// example a string.
		return (CIMObjectPath) mCimInstance.getPropertyValue("Antecedent");
	}
	
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("Dependent", new CIMDataType("CIM_PolicyGroup"), pDependent);
	}
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue("Dependent");
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty[] propList = {
			new CIMProperty(CPN_ANTECEDENT,new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
			,new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		// Both properties are replaced with typed references; a reference that could not be parsed
		// is replaced with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// fix keys
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_ANTECEDENT,new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
			};
		// The key values are computed again from the original instance, not from tempInst. The new
		// path copies scheme, host, port, namespace, class name and schema name from the received
		// path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// the value is either already a CIMObjectPath or a string that is parsed into one
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					// Object-path text is parsed by the CIMObjectPath(String) constructor. A value
					// of any other type fails the cast, its stack trace is printed and null is
					// returned.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

}
