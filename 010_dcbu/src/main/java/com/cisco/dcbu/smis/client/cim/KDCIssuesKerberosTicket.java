/*
 * Wraps one CIM association linking a Kerberos key distribution center to a Kerberos ticket, with
 * both ends held as object-path references. On a WSManClient, typeConversion turns each end into a
 * CIMObjectPath, accepting either a path or its string form. It then writes the pair both as
 * properties and as the keys of a rebuilt object path. Other clients keep the instance as passed,
 * and setters refuse null and store references typed by the referenced class.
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

public class KDCIssuesKerberosTicket extends CIMBase implements
		CIM_KDCIssuesKerberosTicket {

	private static final String mClassVersion = "2.16.0";
	/**
	 * Both references are keys, in the same order as the newKeys array built in typeConversion.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT          = "Antecedent";
	private static final String CPN_DEPENDENT           = "Dependent";

	public KDCIssuesKerberosTicket(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// check for client type
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	
	/////////////////////////////////////////////////////
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}

		
		// The data type is a reference to the named class rather than a plain string, so the
		// stored value is an object path.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_KerberosKeyDistributionCenter"), pAntecedent);
		
	}

	public CIMObjectPath getAntecedent() {
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT));
	}

	/////////////////////////////////////////////////////
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}

		
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_KerberosTicket"), pDependent);
		
	}

	public CIMObjectPath getDependent() {
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT));
	}

	/////////////////////////////////////////////////////
	public void initialize(ProviderHandle pHandle) throws WBEMException  {
	}

	/////////////////////////////////////////////////////

	private void typeConversion(CIMInstance pInstance) {

		// Each reference appears twice, as a property and as a key, and getCIMObjectPathValue runs
		// separately for each, so a string form is parsed twice into two separate path objects.
		CIMProperty<?>[] newProperties = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_KerberosKeyDistributionCenter"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_KerberosTicket"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
			};

		CIMInstance newInstance = pInstance.deriveInstance(newProperties);

		CIMProperty<?>[] newKeys = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_KerberosKeyDistributionCenter"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_KerberosTicket"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		CIMObjectPath obj = pInstance.getObjectPath();
		// Only the key list differs from the received path; scheme, host, port, namespace, class
		// name and XML schema name are copied.
		CIMObjectPath newOpInst = new CIMObjectPath(obj.getScheme(),
				obj.getHost(), obj.getPort(), obj.getNamespace(),
				obj.getObjectName(), newKeys, obj.getXmlSchemaName());

		// We need to set the new property converted instance with a converted object path for the key properties.
		this.setCIMInstance(newInstance.deriveInstance(newOpInst));
	}
	
	/**
	 * Keeps a value that is already a CIMObjectPath; otherwise it treats the value as text and
	 * parses it with the CIMObjectPath string constructor. A non-String value or text that fails
	 * to parse is caught and printed and gives null, as does an absent property, so a key can end
	 * up null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {	
			if (property.getValue() instanceof CIMObjectPath) {				
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				//may be a String
				try {
					String strValue = (String)property.getValue();	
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
