/*
 * Wraps one CIM association instance that links a contact to an organization through the reference
 * properties Antecedent and Dependent, which together are its key. Most clients' instances are
 * stored unchanged. When the client's string form contains WSManClient, the constructor rebuilds
 * the instance: both references become CIMObjectPath values typed as references to PRS_Contact and
 * PRS_Organization, and the object path is rebuilt with the same two keys. The getters cast the
 * stored values directly to CIMObjectPath.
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

public class ContactOrganization 
	extends CIMBase
	implements PRS_ContactOrganization {

	private static final String mClassVersion = "2.6.0";

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * The same two names become the keys of the path built in typeConversion.
	 */
	private static final String[] mKeys = {
		CPN_ANTECEDENT,
		CPN_DEPENDENT,
	};

	/**
	 * Constructor
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public ContactOrganization(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The derived copy replaces pInstance as the stored instance.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactOrganization#setAntecedent(javax.cim.CIMObjectPath)
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) 
	throws IllegalArgumentException {
		// A null reference is refused before anything is written.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// Uses the PRS_Contact reference type, the same type typeConversion assigns to Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Contact"), pAntecedent);
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactOrganization#getAntecedent()
	 */
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactOrganization#setDependent(javax.cim.CIMObjectPath)
	 */
	public void setDependent(CIMObjectPath pDependent) 
	throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		// Uses the PRS_Organization reference type, matching what typeConversion assigns to
		// Dependent.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Organization"), pDependent);
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactOrganization#getDependent()
	 */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
		
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to initialize
	}

	
	/**
	 * Derive the instance
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
					
		// References arriving as text are parsed here; an unreadable one leaves that property with
		// a null value, and construction continues.
		CIMProperty<?>[] propList = new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Organization"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Built again with the same contents, so each reference is parsed a second time for the
		// path keys, giving equal but separate objects.
		CIMProperty<?>[] keyProps = new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Organization"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath(); 
		// All of the original path is carried over except the keys, which are replaced by the
		// typed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// tempInst is the base so that the typed properties survive alongside the new path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Get CIMObjectPath value from property
	 * @param pInstance
	 * @param pPropName
	 * @return CIMObjectPath
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		
		// Null when the property is missing; a CIMObjectPath value is passed through unchanged.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				try {
					// Otherwise the value is cast to String and parsed; if it is not a String or
					// does not parse, the catch prints the error and null is returned.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
