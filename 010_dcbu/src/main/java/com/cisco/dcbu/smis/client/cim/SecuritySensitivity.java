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
 * Wraps one CIM_SecuritySensitivity instance. Every getter and setter works on the held instance,
 * whose only key is InstanceID.
 */
public class SecuritySensitivity extends CIMBase implements CIM_SecuritySensitivity {
	private static final String mClassVersion = "2.19.0";

	/**
	 * Must list the same properties that typeConversion puts into the object path.
	 * getKeyPropertyNames returns this shared array as is, so callers must not modify it.
	 */
	private static final String[] mKeys = { "InstanceID" };

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_SECURITYLEVEL = "SecurityLevel";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Construct a CIM_SecuritySensitivity
	 * 
	 * @param pWBEMClient
	 *            the cim client
	 * @param pCIMInstance
	 *            the underlying instance for this class
	 */

	public SecuritySensitivity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only from its toString text. Any other client keeps the
		// instance exactly as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the version of this element. This operation allows a client to
	 * determine the version of the element. Clients can decide if they can work
	 * with an element of a certain version.
	 * 
	 * @return
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Set the value of the InstanceID property.
	 * 
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		// Null is rejected here as in every setter, so no property can be cleared to null through
		// these methods.
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get the value of the InstanceID property.
	 * 
	 * @return String
	 */
	public String getInstanceID() {
		// Null when the instance has no such property. A value of another type fails with
		// ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set the value of the SecurityLevel property.
	 * 
	 */
	public void setSecurityLevel(String pSecurityLevel) throws IllegalArgumentException {
		if (pSecurityLevel == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SECURITYLEVEL, CIMDataType.STRING_T, pSecurityLevel);
	}

	/**
	 * Get the value of the SecurityLevel property.
	 * 
	 * @return String
	 */
	public String getSecurityLevel() {
		return (String) mCimInstance.getPropertyValue(CPN_SECURITYLEVEL);
	}

	/**
	 * Set the value of the Caption property.
	 * 
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get the value of the Caption property.
	 * 
	 * @return String
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set the value of the Description property.
	 * 
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get the value of the Description property.
	 * 
	 * @return String
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set the value of the ElementName property.
	 * 
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get the value of the ElementName property.
	 * 
	 * @return String
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Initialize the provider and pass in a handle that may be used for later
	 * callbacks.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with a typed key object path for instances
	 * delivered by a WS-Management client.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// No property values are replaced, because InstanceID is the only property this class
		// converts and it is a string. Only the object path is rebuilt below.
		CIMProperty<?>[] propList = new CIMProperty<?>[0];
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// InstanceID is read from the instance's own property, so a missing or non-string value
		// leaves a null key in the path.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the delivered
		// path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-string value raises ClassCastException, which is printed and swallowed, so
				// the caller gets null rather than an error.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

}
