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
 * CIM_AuthenticateForUse is an association that relates an AuthenticationRequirement to an AuthenticationService that enforces the requirement.
 * 
 * 
 */
public class AuthenticateForUse extends CIMBase implements CIM_AuthenticateForUse {

	private static final String mClassVersion = "2.8.0";
	
	// List of key properties
	private static final String[] mKeys = new String[] {
			"Antecedent",
			"Dependent" };
	
	private static final String CPN_ANTECEDENT ="Antecedent";
	private static final String CPN_DEPENDENT ="Dependent";

	/**
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public AuthenticateForUse(WBEMClient pWBEMClient, CIMInstance pCIMInstance)	{
		super(pWBEMClient, pCIMInstance);
		// Type conversion is only done for the WSManClient
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// The client is identified only by its toString() containing "WSManClient", so it must
			// not be null. Other clients' instances are stored as given.
			typeConversion(pCIMInstance);
		}
		else 
		{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		
		// Null is refused first. The Antecedent is typed as CIM_AuthenticationRequirement.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AuthenticationRequirement"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		// This assumes a CIMObjectPath or null is stored, as typeConversion ensures for WS-Man
		// instances.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		
		// The Dependent is typed as CIM_AuthenticationService, the side that enforces the
		// requirement.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_AuthenticationService"), pDependent);
		
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Rebuilds the given instance and its object path with properly typed properties and stores the result as this object's CIMInstance.
	 * 
	 * Primarily, this method is converting embedded CIMObjectPath properties given as strings into CIMObjectPath values
	 * 
	 * @param pInstance
	 *            The CIMInstance object to convert to a proper type
	 */
	private void typeConversion(CIMInstance pInstance) {

		//
		// Repackage the instance in the proper type
		// 
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AuthenticationRequirement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AuthenticationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
	
		// This builds a new instance with typed references because pInstance cannot change.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		//
		// Repackage the object path in the proper types
		// 
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AuthenticationRequirement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
				,new CIMProperty <CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AuthenticationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		
		CIMObjectPath op  = pInstance.getObjectPath();
		// Only the two key bindings are replaced. Scheme, host, port, namespace, class and schema
		// name are copied from the original.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
		// The path is applied last so the stored instance is typed both in its properties and in
		// its keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	// Retrieve an property value and return it as a CIMObjectPath
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value into a CIMObjectPath if not already done
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
					// A non-String or unparsable value is printed and becomes null, as does a
					// missing property.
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
}
