/*
 * Wraps an association instance linking a revision (Antecedent) to a contact (Dependent); both are
 * object-path references and together form the key. As in Revision, the constructor sends
 * instances from a client whose toString contains "WSManClient" through typeConversion, which
 * turns string references into CIMObjectPath values for both the properties and the object path's
 * keys. Other instances are stored as received.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class RevisionContact extends CIMBase implements PRS_RevisionContact {

	private static final String mClassVersion = "2.6.0";
	/**
	 * Both references are keys, so typeConversion puts both into the rebuilt object path.
	 */
	private static final String [] mKeys = {"Antecedent", "Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
        public RevisionContact(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    	        super(pWBEMClient, pCIMInstance);
                if (pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
                else setCIMInstance(pCIMInstance);
        }

	public String getClassVersion() {
		return mClassVersion;
	}

	public String [] getKeyPropertyNames() {
		return mKeys;
	}
	
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		// The reference type is named by class, PRS_Revision here and PRS_Contact for Dependent;
		// typeConversion uses the same class names, so the setters and the conversion agree.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Revision"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Contact"), pDependent);
	}

	public CIMObjectPath getDependent() {
		return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Rebuilds the instance and its object path with typed references, since string values may arrive instead
        @SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?> [] propList = {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Revision") , getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key properties are separate objects with the same names, types and values, and each
		// call to getCIMObjectPathValue parses the string again.
		CIMProperty<?> [] keyProps = {
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Revision") , getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))			
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything but the keys is copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	 /**
	  * Returns a typed reference as it is, or else parses its string form with the
	  * CIMObjectPath(String) constructor; a non-String value or a string that fails to parse is
	  * printed and yields null, which then becomes a null key in the path.
	  */
	 private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		 CIMObjectPath propertyValue = null;
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if (null != property) {
		        if (property.getValue() instanceof CIMObjectPath) {
		        	propertyValue = (CIMObjectPath)property.getValue();
		        } else {
			        try {
			        	final String strValue = (String)property.getValue();
			        	propertyValue = new CIMObjectPath(strValue);
			        }
			        catch (Throwable th) {th.printStackTrace();}
		        }
		 }
		 return propertyValue;
	 }

}
