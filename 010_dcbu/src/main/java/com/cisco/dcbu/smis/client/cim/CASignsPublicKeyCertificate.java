/*
 * Wraps a CIM association in which a certificate authority (Antecedent) signs a public key
 * certificate (Dependent). It adds the serial number, signature bytes, expiry time and CRL
 * distribution points. Like its siblings, the constructor decides from the client's string form
 * whether to convert. For WS-Management clients, typeConversion parses the two references, the
 * signature, the expiry and the distribution points into CIM types, rebuilds the object path from
 * the two reference keys, and stores the result. Getters cast stored values directly, so
 * getSignature expects an UnsignedInteger8 array and getExpires a CIMDateTime.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class CASignsPublicKeyCertificate extends CIMBase implements CIM_CASignsPublicKeyCertificate {

	private static final String mClassVersion		= "2.16.0";
	private static final String [] mKeys			= { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT			= "Antecedent";
	private static final String CPN_DEPENDENT			= "Dependent";
	private static final String CPN_SERIALNUMBER		= "SerialNumber";
	private static final String CPN_SIGNATURE			= "Signature";
	private static final String CPN_EXPIRES				= "Expires";
	private static final String CPN_CRLDISTRIBUTIONPOINT	= "CRLDistributionPoint";

	public CASignsPublicKeyCertificate(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Otherwise, normal method works for cimom
			setCIMInstance(pCIMInstance);
		}

	} //CASignsPublicKeyCertificate

	@Override
	public String getClassVersion() {
		return mClassVersion;

	} //getClassVersion

	public String [] getKeyPropertyNames() {
		return mKeys;

	} //getKeyPropertyNames

	/******************** OPERATIONS ********************/

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_CertificateAuthority"), (Object) pAntecedent);

	} //setAntecedent

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);

	} //getAntecedent

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PublicKeyCertificate"), (Object) pDependent);

	} //setDependent

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);

	} //getDependent

	public void setSerialNumber(String pSerialNumber) throws IllegalArgumentException {
		if (pSerialNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, (Object) pSerialNumber);

	} //setSerialNumber

	public String getSerialNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);

	} //getSerialNumber

	public void setSignature(UnsignedInteger8 [] pSignature) throws IllegalArgumentException {
		if (pSignature == null)
			throw new IllegalArgumentException();
		// The signature is stored as a UINT8 array, and typeConversion produces the same type from
		// string forms, one element per byte.
		setPropertyValue(CPN_SIGNATURE, CIMDataType.UINT8_ARRAY_T, (Object) pSignature);

	} //setSignature

	public UnsignedInteger8 [] getSignature() {
		return (UnsignedInteger8 []) mCimInstance.getPropertyValue(CPN_SIGNATURE);

	} //getSignature

	public void setExpires(CIMDateTime pExpires) throws IllegalArgumentException {
		if (pExpires == null)
			throw new IllegalArgumentException();
		// Any CIMDateTime is accepted here, but typeConversion only ever produces a
		// CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_EXPIRES, CIMDataType.DATETIME_T, (Object) pExpires);

	} //setExpires

	public CIMDateTime getExpires() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRES);

	} //getExpires

	public void setCRLDistributionPoint(String [] pCRLDistributionPoint) throws IllegalArgumentException {
		if (pCRLDistributionPoint == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CRLDISTRIBUTIONPOINT, CIMDataType.STRING_ARRAY_T, (Object) pCRLDistributionPoint);

	} //setCRLDistributionPoint

	public String [] getCRLDistributionPoint() {
		return (String []) mCimInstance.getPropertyValue(CPN_CRLDISTRIBUTIONPOINT);

	} //getCRLDistributionPoint

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	} //initialize

	/***************
    * Type Conversion needed for WSMAN implementation
    * @param pInstance
    */
    private void typeConversion(CIMInstance pInstance) {
    	// SerialNumber is not listed, so it keeps the form pInstance arrived with. The references
    	// point the opposite way to CAHasPublicCertificate: Antecedent to the authority, Dependent
    	// to the certificate.
    	CIMProperty<?>[] propList = new CIMProperty[] { 
	   							new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
	   							new CIMDataType("CIM_CertificateAuthority"),
	   							getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	   							new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
	   							new CIMDataType("CIM_PublicKeyCertificate"),
	   							getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	   							new CIMProperty<UnsignedInteger8[]>(CPN_SIGNATURE,
	   							CIMDataType.UINT8_ARRAY_T,
	   							getUnsignedInteger8ArrValue(pInstance, CPN_SIGNATURE)), 
	   							new CIMProperty<CIMDateTimeAbsolute>(CPN_EXPIRES,
	   							CIMDataType.DATETIME_T,
	   							getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRES)),
	   							new CIMProperty<String[]>(CPN_CRLDISTRIBUTIONPOINT, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CRLDISTRIBUTIONPOINT)), };
		
		// The converted values are applied first. keyProps below repeats the two references
		// because they alone make up the object path's keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = new CIMProperty[] { 
								new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
								new CIMDataType("CIM_CertificateAuthority"),
								getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
								new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
								new CIMDataType("CIM_PublicKeyCertificate"),
								getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), };
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
													op.getObjectName(), keyProps, op.getXmlSchemaName());
	
		// The path is applied to tempInst, not pInstance, so the converted signature, expiry and
		// distribution points survive into the stored instance.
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
    		 // Typed paths pass through and text is parsed; anything else yields null after a
    		 // printed stack trace, matching the helper in CAHasPublicCertificate.
    		 if(property.getValue() instanceof CIMObjectPath) {
    			 propertyValue = (CIMObjectPath) property.getValue();
    		 } else {
				try {
		    		 String strValue = (String) property.getValue();
		    		 propertyValue = new CIMObjectPath(strValue);
			 	} catch (Throwable th) {
			 		th.printStackTrace();
			 	}
    		 }
		}
     	return propertyValue;
     }//getCIMObjectPathValue
     
     /**
      * Returns an UnsignedInteger8 Array type
      * @param pInstance
      * @param pPropName
      * @return
      */
      private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName) {
     	 UnsignedInteger8[] propertyValue = null;
     	 
     	 CIMProperty<?> property = pInstance.getProperty(pPropName);
     	 if (null != property) {
     		 // Three shapes are accepted. An UnsignedInteger8 array is reused, a String array is
     		 // parsed element by element, and any other value is treated as a single string and
     		 // becomes a one-element array.
     		 if(property.getValue() instanceof UnsignedInteger8[]) {
     			 propertyValue = (UnsignedInteger8[]) property.getValue();
     		 } else {
     			try {
     				 if(property.getValue() instanceof String[]) {
     					String [] strValueArr = (String[]) property.getValue();
     					if(strValueArr != null) {
     						// If one element fails to parse, this method returns null.
     						propertyValue = new UnsignedInteger8[strValueArr.length];
     						for(int ndx = 0; ndx < propertyValue.length; ndx++) {
     							// Each element must lie between 0 and 255. For example, {"1",
     							// "255"} gives [1, 255], while {"1", "256"} throws on the second
     							// element.
     							propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
     						}
     					}
     				 }
     				 else {
	     				String strValue = (String) property.getValue();
	     				propertyValue = new UnsignedInteger8[1];
	     				// A single string such as "7" gives [7]. A value that is neither a String
	     				// nor a String array fails the cast and ends up in the catch.
	     				propertyValue[0] = new UnsignedInteger8(strValue);
     				 }
 			 	} catch (Throwable th) {
 			 		th.printStackTrace();
 			 		// Discards the partly filled array, so the caller never receives an array with
 			 		// empty slots after a failed element.
 			 		propertyValue = null;
 			 	}
     		 }
 		}
      	return propertyValue;
      }//getUnsignedInteger8ArrValue
     
    /**
     * Returns an CIMDateTimeAbsolute type
     * @param pInstance
     * @param pPropName
     * @return
     */
     private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	 CIMDateTimeAbsolute propertyValue = null;
 		
    	 CIMProperty<?> property = pInstance.getProperty(pPropName);
    	 if (null != property) {
    		 // Only an absolute time passes through. A CIMDateTimeInterval value goes to the else
    		 // branch, fails the String cast and returns null.
    		 if(property.getValue() instanceof CIMDateTimeAbsolute) {
    			 propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		 } else {
				try {
		    		 String strValue = (String) property.getValue();
		    		 // The text is parsed by the CIMDateTimeAbsolute string constructor, which
		    		 // expects the CIM datetime text form. Text it rejects leaves null after the
		    		 // stack trace is printed.
		    		 propertyValue = new CIMDateTimeAbsolute(strValue);
			 	} catch (Throwable th) {
			 		th.printStackTrace();
			 	}
    		 }
		}
     	return propertyValue;
     }//getCIMDateTimeAbsoluteValue

} //CASignsPublicKeyCertificate
