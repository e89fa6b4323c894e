package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ReferencedProfile extends CIMBase implements CIM_ReferencedProfile {
	/* Class and Key information */
	private final static String mClassVersion = "2.8.0";
	/**
	 * Both references together form the key, so the rebuilt object path needs both.
	 */
	private final static String[] mKeys = new String[] { ReferencedProfile.CPN_ANTECEDENT,
			ReferencedProfile.CPN_DEPENDENT };

	/* Property names */
	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient
	 *            The reference to a wbem client to be used for communication
	 *            with the cim server
	 * @param pCIMInstance
	 *            The sub-classed cim instance.
	 */
	public ReferencedProfile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// A WSManClient delivers references in string form, so they are converted to object paths.
		// Any other client's instance is kept as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * @param pAntecedent
	 *            The Antecedent to set.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		// Null is rejected, so a reference cannot be cleared through this setter.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}

		// Both ends are typed as references to CIM_RegisteredProfile. typeConversion repeats this
		// class name, so a change must be made in both places.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RegisteredProfile"), pAntecedent);
	}

	/**
	 * @return Returns the Antecedent.
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * @param pDependent
	 *            The Dependent to set.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_RegisteredProfile"), pDependent);
	}

	/**
	 * @return Returns the Dependent.
	 */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Does nothing for this class.
	 * 
	 * @param pHandle
	 *            Provider handle of the smis server
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with the reference properties delivered by
	 * WSManClient converted to object paths, and the object path keyed by them.
	 * 
	 * @param pInstance
	 *            The cim instance with component types
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty[] propList = new CIMProperty[] {

		new CIMProperty(ReferencedProfile.CPN_ANTECEDENT, new CIMDataType("CIM_RegisteredProfile"),
				getCIMObjectPathValue(pInstance,
						ReferencedProfile.CPN_ANTECEDENT)),
				new CIMProperty(ReferencedProfile.CPN_DEPENDENT, new CIMDataType("CIM_RegisteredProfile"),
						getCIMObjectPathValue(pInstance,
								ReferencedProfile.CPN_DEPENDENT)), };

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys repeat the same conversion as the properties above, so the instance and its
		// path hold equal references. An absent or unparseable reference puts a null key into the
		// path.
		CIMProperty[] keyProps = new CIMProperty[] {

		new CIMProperty(ReferencedProfile.CPN_ANTECEDENT, new CIMDataType("CIM_RegisteredProfile"),
				getCIMObjectPathValue(pInstance,
						ReferencedProfile.CPN_ANTECEDENT)),
				new CIMProperty(ReferencedProfile.CPN_DEPENDENT, new CIMDataType("CIM_RegisteredProfile"),
						getCIMObjectPathValue(pInstance,
								ReferencedProfile.CPN_DEPENDENT)), };

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the keys are replaced; every other part of the delivered path is copied.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Retrieves property value from pInstance with pPropName.
	 * 
	 * @param pInstance
	 *            Instance to get property value from
	 * @param pPropName
	 *            Property name to get value from
	 * @return The property value
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// An absent property gives null, and a typed CIMObjectPath is returned as is. Any other
		// value is cast to String and passed to the CIMObjectPath constructor; a failure is
		// printed and gives null.
		if (null != property) {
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
