/*
 * Wraps a CIM association instance that links a queuing service (antecedent) to a head/tail
 * dropper (dependent), exposing both reference properties as object paths. The constructor checks
 * the client's string form: for a WS-Man client it rebuilds the instance so that reference values
 * arriving as strings become parsed object paths, and otherwise it stores the instance as given.
 * Setters reject null and write a typed reference through setPropertyValue, while getters read
 * straight from mCimInstance.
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

/**
 * This is a class based on the SMI-S CIM class, CIM_HeadTailDropQueueBinding.
 * HeadTailDropQueueBinding is an association between a CIM_QueuingService
 * (antecedent) and a CIM_HeadTailDropper (dependent).
 * 
 */
public class HeadTailDropQueueBinding extends CIMBase implements CIM_HeadTailDropQueueBinding {
	private static final String mClassVersion = "2.7.0";
	/**
	 * Both references are keys, so the pair identifies one binding, and typeConversion builds its
	 * path keys from the same two names.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * HeadTailDropQueueBinding constructor
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public HeadTailDropQueueBinding(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The transport is detected only by a substring of toString(), so a WS-Man client whose
		// string form lacks this text takes the unconverted branch.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_HeadTailDropQueueBinding#setAntecedent(javax.cim.CIMObjectPath)
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (null == pAntecedent) {
			// Thrown with no message, before any property is touched.
			throw new IllegalArgumentException();
		}

		CIMDataType type = new CIMDataType("CIM_QueuingService");
		setPropertyValue(CPN_ANTECEDENT, type, pAntecedent);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_HeadTailDropQueueBinding#getAntecedent()
	 */
	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value is not an object path, for
		// example a string kept unconverted by the non-WS-Man constructor branch.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_HeadTailDropQueueBinding#setDependent(javax.cim.CIMObjectPath)
	 */
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (null == pDependent) {
			throw new IllegalArgumentException();
		}

		CIMDataType type = new CIMDataType("CIM_HeadTailDropper");
		setPropertyValue(CPN_DEPENDENT, type, pDependent);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_HeadTailDropQueueBinding#getDependent()
	 */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to do here
	}

	private void typeConversion(CIMInstance pInstance) {
		// rebuild the reference properties with object path values
		CIMProperty<?>[] propList = { new CIMProperty<Object>(CPN_ANTECEDENT,
				new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance,
						CPN_ANTECEDENT)), new CIMProperty<Object>(CPN_DEPENDENT,
				new CIMDataType("CIM_HeadTailDropper"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)) };
		// The derived instance carries the parsed references in place of the raw values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// key properties for the derived object path
		CIMProperty<?>[] keyProps = { new CIMProperty<Object>(CPN_ANTECEDENT,
				new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance,
						CPN_ANTECEDENT)), new CIMProperty<Object>(CPN_DEPENDENT,
				new CIMDataType("CIM_HeadTailDropper"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema are kept, and only the keys are
		// replaced by the parsed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The stored instance combines the converted properties with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value cannot be turned into an object path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A null value also falls to the else branch.
			if (property.getValue() instanceof CIMObjectPath) {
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
	}
}
