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
 * <b>Description:</b><br>
 * This class is an extension of the CIMBase object and implements interface
 * CIM_ProcessExecutable
 * 
 */
public class ProcessExecutable extends CIMBase implements
		CIM_ProcessExecutable {
	private final static String  mClassVersion = "2.6.0";

	/**
	 * These must match CPN_ANTECEDENT and CPN_DEPENDENT, because typeConversion builds the object
	 * path keys from those two properties.
	 */
	private final static String[] mKeys  = new String[] { "Antecedent",
			"Dependent" };

	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructs an instance from the supplied CIMInstance object.
	 * 
	 * @param pWBEMClient
	 *            -The WEBMClient used to access the CIM Object Manager in which
	 *            the instance of this class resides.
	 * @param pCIMInstance
	 *            -The CIMInstance used to construct this instance.
	 */
	public ProcessExecutable(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Any client whose string form contains "WSManClient" gets its reference values rebuilt as
		// typed paths. Every other client's instance is stored unchanged.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/*************************************************************************************************/
	/* Begin Overrides for CIMBase */
	/*************************************************************************************************/
	/**
	 * Returns the version of this class implementation.
	 * 
	 * @return version as a String.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the names of the key properties for the corresponding class.
	 * 
	 * @return key property names
	 */
	public String[] getKeyPropertyNames() {
		// This returns the shared static array, so a caller that edits it changes the keys
		// reported by every instance.
		return mKeys;
	}

	/*************************************************************************************************/
	/* Begin Implementation of CIM_ProcessExecutable */
	/*************************************************************************************************/
	/**
	 * Sets the requested property value.
	 * 
	 * @param pAntecedent
	 *            The Antecedent property value.
	 * @throws IllegalArgumentException
	 */
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null)
			throw (new IllegalArgumentException());
		// The reference class named here must stay the same as the one typeConversion uses for
		// Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_DataFile"),
				pAntecedent);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The Antecedent property value as a CIMObjectPath.
	 */
	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value is not an object path.
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Sets the requested property value.
	 * 
	 * @param pDependent
	 *            The Dependent property value.
	 * @throws IllegalArgumentException
	 */
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Process"),
				pDependent);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The Dependent property value as a CIMObjectPath.
	 */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Initializes this instance with the specified handle.
	 * 
	 * @param pHandle
	 *            - The ProviderHandle associated with the instance.
	 * @exception WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Replaces both references with typed paths, then rebuilds the object path from the same
	 * values so its keys agree with the properties. The scheme, host, port, namespace, class name
	 * and schema name are kept from the received path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMInstance tempInst;
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_DataFile"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Process"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		tempInst = pInstance.deriveInstance(propList);

		// These are parsed again from pInstance rather than reused from propList, so the key
		// values are separate objects built from the same source values.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_DataFile"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Process"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value cannot become a path. A value that is
	 * neither a path nor a String fails the cast and is caught below.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
			else {
				try {

					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// Any failure only prints the trace. Construction continues with a null
					// reference.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
