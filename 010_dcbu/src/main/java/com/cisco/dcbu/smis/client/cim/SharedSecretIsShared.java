/*
 * Wraps one CIM instance of the shared-secret association. Its two key properties, Antecedent and
 * Dependent, are object-path references. When the client's string form contains WSManClient, the
 * constructor rebuilds the instance through typeConversion, which may receive those references as
 * strings, so that both are CIMObjectPath values in the properties and in the object path's keys.
 * With any other client the instance is stored as received, and the typed setters and getters then
 * write and read the two references on the stored instance.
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

public class SharedSecretIsShared extends CIMBase 
	implements CIM_SharedSecretIsShared {
	// ============================================================================
	// Version and Key Property Definition
	// ============================================================================
	private static final String mClassVersion = "2.16.0";
	/**
	 * These are the same two names as the property constants below, and typeConversion puts both
	 * into the rebuilt object path as key properties.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	// ============================================================================
	// Property Names
	// ============================================================================
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	

	/**
	 * The transport is chosen by searching the client's toString text, so a client whose string
	 * form lacks WSManClient keeps the instance exactly as received, with no parsing.
	 */
	public SharedSecretIsShared(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		/*
		 * Handle type conversion between disparate underlying transports.
		 */
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	// ============================================================================
	// Version
	// ============================================================================
	public String getClassVersion() {
		return mClassVersion;
	}

	// ============================================================================
	// Key Property Names
	// ============================================================================
	public String[] getKeyPropertyNames() {
		// Returns the static array itself rather than a copy, so a caller that writes into it
		// changes the key list seen by every instance.
		return mKeys;
	}

	// ============================================================================
	// Property Management
	// ============================================================================
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		// Null is rejected before anything is written, so a reference can be replaced but never
		// cleared through this setter. The data type names the referenced class.
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SharedSecretService"),pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		// Returns null when the property is absent. The cast expects a CIMObjectPath, which is
		// what typeConversion stores for WSMan replies, or null where a value could not be
		// converted.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SharedSecret"),pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	// ============================================================================
	// Lifecycle
	// ============================================================================
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// ============================================================================
	// Type Conversion
	// ============================================================================
	private void typeConversion(CIMInstance pInstance) {
		// getCIMObjectPathValue runs once for each array slot, so each reference string is parsed
		// twice. A reference that cannot be converted becomes a null-valued property instead of
		// making the constructor throw.
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		propList[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SharedSecretService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_SharedSecret"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SharedSecretService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_SharedSecret"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		// The new path keeps the scheme, host, port, namespace, class name and schema name of the
		// received path, and swaps in only the typed key properties.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving from tempInst rather than pInstance keeps the converted property values while
		// attaching the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {		
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {			
			// A value that is already a reference is used unchanged. Any other value is treated as
			// the string form a WSMan reply carries and is parsed by the CIMObjectPath
			// constructor.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();				
			}else {
				//consume WSMan value
				try {					
					String strValue = (String) property.getValue();					
					propertyValue = new CIMObjectPath(strValue);					
				} catch (Throwable th) {
					// A non-string value fails the cast, or a string fails to parse; either way
					// the Throwable is printed and the method returns null.
					th.printStackTrace();
				}				
			}
		}
		return propertyValue;
	}

}
