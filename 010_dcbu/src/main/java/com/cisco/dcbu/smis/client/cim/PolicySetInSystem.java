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
 * Association between a PolicySet and the System in whose scope it is defined.
 */
public class PolicySetInSystem extends CIMBase implements CIM_PolicySetInSystem{

	private static final String mClassVersion = "2.6.0";
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_PRIORITY = "Priority";

	
	/**
	 * Instances read through a WS-Management client arrive with string-valued properties, so they
	 * are converted to their CIM types before being stored. The client kind is recognised only by
	 * "WSManClient" appearing in its toString().
	 */
	public PolicySetInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			super.setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, so callers must not modify it. Its names and order
		// match the key properties rebuilt in typeConversion.
		return mKeys;
	}

	//--------------------------------------------------------------------------
	// Operations on properties
	//--------------------------------------------------------------------------
	
	/**
	 * The System in whose scope the PolicySet is defined.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected, so a reference property can't be cleared through this setter.
		if (pAntecedent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
	}
	
	/**
	 * Get the value for Antecedent
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * The PolicySet.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PolicySet"), pDependent);
	}
	
	/**
	 * Get the value for Dependent
	 */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Priority is an unsigned integer indicating the priority for this PolicyRule in relation to otherPolicyRules that
	 * are at the same level in a policy hierarchy, e.g. left to right within a PolicySet. Higher numerical values
	 * indicate a higher Priority.
	 */
	@Override
	public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
		if (pPriority==null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
	}
	
	/**
	 * Get the value for Priority
	 */
	@Override
	public UnsignedInteger16 getPriority() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	/**
	 * Provider initialization hook; does nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * WinRM stores values as strings. Need to convert them to proper type values.
	 */
	private void typeConversion(CIMInstance pInstance) {
    	//change the instance containing string properties to have the correct property value types
		CIMProperty<?>[] propList = new CIMProperty<?>[3];
		// Replaces the three properties with typed copies. A value that fails to convert becomes
		// null rather than stopping construction.
		propList[0] = new CIMProperty<Object>("Antecedent", new CIMDataType("CIM_System"), 
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[1] = new CIMProperty<Object>("Dependent", new CIMDataType("CIM_PolicySet"), 
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		propList[2] = new CIMProperty<Object>("Priority", CIMDataType.UINT16_T, 
				getUnsignedInteger16Value(pInstance, CPN_PRIORITY));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	//rebuild the object path with the converted key properties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		// Keys are parsed again from the original instance, not taken from tempInst. The object
		// path is then rebuilt from them so its keys hold object paths instead of strings.
		keyProps[0] = new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), 
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_PolicySet"), 
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
    	CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), 
				keyProps,
				op.getXmlSchemaName());

		// The stored instance gets both the converted properties and the rebuilt path. Scheme,
		// host, port, namespace, class name and schema name are kept from the received path.
		super.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Get the CIMObjectPath property from the provided instance given the provided property name.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// An absent property yields null.
		if (null!=property) {
			if (property.getValue() instanceof CIMObjectPath) {
				// object path property type so just get out the CIMObjectPath
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				// probably a string prop type so parse it into a CIMObjectPath
				try {
					// A value that is neither an object path nor a String makes this cast throw.
					// That, like a parse failure, is caught, printed and leaves the result null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
					// can't do much else here
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Get the UnsignedInteger16 property from the provided instance given the provided property name.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				// uint16 property type so just get out the UnsignedInteger16
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				// probably a string prop type so parse it into an UnsignedInteger16
				try {
					String strValue = (String) property.getValue();
					// Accepts decimal text in 0..65535, so "70000" fails and Priority becomes
					// null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
					// can't do much else here
				}
			}
		}
		
		return propertyValue;
	}

}
