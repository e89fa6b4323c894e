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
 *	Class Name: CIM_MoreGroupInfo
 *  @version 2.7.0
 */
public class MoreGroupInfo extends CIMBase implements CIM_MoreGroupInfo {

	private static final String	mClassVersion	= "2.7.0";
	/**
	 * Antecedent and Dependent together are the key. keyProps in typeConversion lists exactly
	 * these two.
	 */
	private static final String	mKeys[]			= { "Antecedent", "Dependent" };
	
	// Property Names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	public MoreGroupInfo(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Man instances carry references as text, so they are converted before being stored.
		// Other clients' instances are stored directly.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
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
		if(pAntecedent == null)
			throw new IllegalArgumentException();
		// CIM_Group is the reference class. typeConversion declares the same class for Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Group"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if(pDependent == null)
			throw new IllegalArgumentException();
		// CIM_OtherGroupInformation is the reference class. typeConversion declares the same class
		// for Dependent.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_OtherGroupInformation"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * This method is used to achieve type conversion between CIM-XML and WS-Man explicitly.
	 * @param pInstance instance returned from WSManAgent converted to a CIMInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// A reference that is missing or cannot be parsed still appears here, with a null value,
		// under its declared class.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_Group"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_OtherGroupInformation"),getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The path keys are parsed separately from the same input, so they match the properties
		// derived above.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_Group"),getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_OtherGroupInformation"),getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		
		// The path is replaced after the property derive, so the converted references survive and
		// only the keys change.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * This method is used to convert/extract value of a cim property of datatype:CIMObjectPath from String to CIMObjectPath.
	 * @param pInstance instance returned from WSManAgent converted to a CIMInstance
	 * @param pPropName the name of the property which value to be extracted
	 * @return corresponding value of the requested property.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// An existing CIMObjectPath passes through. Text is parsed as an object path, and any
			// failure leaves null.
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
