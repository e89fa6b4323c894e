/*
 * Wraps a CIM association instance with two reference properties, Antecedent pointing to a public
 * key certificate and Dependent to a certificate authority; both are keys. When the client's
 * string form contains WSManClient, the instance goes through typeConversion, which turns each
 * reference into a CIMObjectPath and rebuilds the object path from them. Instances from other
 * clients are stored unchanged.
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

public class CAHasPublicCertificate extends CIMBase implements CIM_CAHasPublicCertificate {

	private static final String mClassVersion = "2.8.0";
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public CAHasPublicCertificate(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Otherwise, normal method works for cimom
			setCIMInstance(pCIMInstance);
		}

	} //CAHasPublicCertificate

	@Override
	public String getClassVersion() {
		return mClassVersion;

	} //getClassVersion

	public String[] getKeyPropertyNames() {
		return mKeys;

	} //getKeyPropertyNames

	/******************** OPERATIONS ********************/

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		// The property is typed as a reference to CIM_PublicKeyCertificate, and setDependent uses
		// CIM_CertificateAuthority. This is the reverse of the direction used in
		// CASignsPublicKeyCertificate.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PublicKeyCertificate"), (Object) pAntecedent);

	} //setAntecedent

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);

	} //getAntecedent

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_CertificateAuthority"), (Object) pDependent);

	} //setDependent

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);

	} //getDependent

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	} //initialize

	/***************
    * Type Conversion needed for WSMAN implementation
    * @param pInstance
    */
    private void typeConversion(CIMInstance pInstance) { 
    	// Both properties are keys, so the same two references appear here and again in keyProps.
    	// Each helper call parses its value separately and returns a separate path object.
    	CIMProperty<?>[] propList = new CIMProperty[] {
    						new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
    							new CIMDataType("CIM_PublicKeyCertificate"),
    							getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    							new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
    							new CIMDataType("CIM_CertificateAuthority"),
    							getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), };
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = new CIMProperty[] { 
								new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
								new CIMDataType("CIM_PublicKeyCertificate"),
								getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
								new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
								new CIMDataType("CIM_CertificateAuthority"),
								getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), };
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
											op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The new path is applied to tempInst, so the stored instance carries both the typed
		// references and the matching keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP)); 
    } //typeConversion
    
    /**
     * Returns a CIMObjectPath type
     * @param pInstance
     * @param pPropName
     * @return
     */
     private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	 CIMObjectPath propertyValue = null;
 		
    	 CIMProperty<?> property = pInstance.getProperty(pPropName);
    	 if (null != property) {
    		 // A value already held as a CIMObjectPath is kept. Otherwise it is taken to be the
    		 // path's text form and parsed by the CIMObjectPath string constructor.
    		 if(property.getValue() instanceof CIMObjectPath) {
    			 propertyValue = (CIMObjectPath) property.getValue();
    		 } else {
				try {
		    		 String strValue = (String) property.getValue();
		    		 propertyValue = new CIMObjectPath(strValue);
			 	} catch (Throwable th) {
			 		// Any failure, whether a non-String value or text the constructor won't
			 		// accept, is printed and leaves null. A bad reference therefore yields a null
			 		// key instead of an exception from the constructor.
			 		th.printStackTrace();
			 	}
    		 }
		}
     	return propertyValue;
     }//getCIMObjectPathValue

} //CAHasPublicCertificate
