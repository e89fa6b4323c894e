/*
 * Wraps a CIM association instance whose two keys are references: Antecedent typed
 * CIM_PolicyRepository and Dependent typed CIM_PolicyCondition. The constructor passes
 * setCIMInstance either the received instance or, for a client whose string form contains
 * WSManClient, a copy from typeConversion. In that copy, string references are parsed into
 * CIMObjectPath values for both the properties and the object-path keys. Setters reject null and
 * write with the reference type; getters cast what mCimInstance holds.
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

public class PolicyConditionInPolicyRepository extends CIMBase implements CIM_PolicyConditionInPolicyRepository {
	// static members
	private static final String mClassVersion = "2.7.0";
	private static final String[] mKeys = new String[] { "Antecedent",
			"Dependent" };
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public PolicyConditionInPolicyRepository(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man results may carry string values; rebuild the instance with typed properties
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only here is the instance rebuilt; any other client's instance is used unchanged, so
			// its values must already be CIMObjectPath for the getters' casts to succeed.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent)
			throws java.lang.IllegalArgumentException {
		// A null path throws IllegalArgumentException before anything is written.
		if (null == pAntecedent) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
				"CIM_PolicyRepository"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {

		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
			throws java.lang.IllegalArgumentException {
		if (null == pDependent) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PolicyCondition"),
				pDependent);
	}

	public CIMObjectPath getDependent() {

		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Empty: the provider handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	private void typeConversion(CIMInstance pInstance)
	{
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PolicyRepository"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The path's keys get the same conversion as the properties, so the derived instance's
		// object path and its property values agree; all other path parts are copied from the
		// original.
		CIMProperty<?>[] keyProps = {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PolicyRepository"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PolicyCondition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),	
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName() );
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Returns the value unchanged if it is already a CIMObjectPath, otherwise parses it as a
	 * String; a cast or parse failure is printed and gives null, as does a missing property.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
