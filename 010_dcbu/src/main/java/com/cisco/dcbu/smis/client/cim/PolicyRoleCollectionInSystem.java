/*
 * Wraps one CIM_PolicyRoleCollectionInSystem association, whose key references are Antecedent,
 * typed CIM_System, and Dependent, typed CIM_PolicyRoleCollection. The constructor picks the
 * instance from the client type. When the client's toString contains "WSManClient", typeConversion
 * turns both references into CIMObjectPath values, in the properties and in the object path keys.
 * Other clients keep the instance as given. Getters read the kept instance, and setters write
 * through the inherited setPropertyValue using the same reference types as the conversion.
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

public class PolicyRoleCollectionInSystem extends CIMBase implements CIM_PolicyRoleCollectionInSystem {


	private static final String mClassVersion = "2.7.0";
	/** CIM Key Property Names */
	private static final String[] mKeys = new String[] { "Antecedent", "Dependent" };

	//////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////// Constants //////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	//////////////////////////////////////////////////////////////////////////////////////

	public PolicyRoleCollectionInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Man instances need their reference properties converted
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Any client whose toString lacks "WSManClient" goes to the else branch, and its
			// references are kept in whatever form they arrived.
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the ClassVersion of the MOF from which the
	 * Java interface is generated.
	 * 
	 * @return the class version information */
	public String getClassVersion()	{
		return mClassVersion;
	}

	/**
	 * Get the Key Property Names for this CIM class
	 * 
	 * @return the key properties */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}


	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		// Antecedent is typed CIM_System here and in typeConversion; a change to the type must be
		// made in all three places, or the stored property and the rebuilt key will disagree.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
	}
	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value is not an object path, which can
		// happen when a non-WS-Man client supplied the reference as a string.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();

		// Dependent uses a different reference type from Antecedent, CIM_PolicyRoleCollection, and
		// the same string appears twice more in typeConversion.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PolicyRoleCollection"), pDependent);
	}
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		//TODO add code
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// WS-Man type conversion helpers
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void typeConversion(CIMInstance pInstance) {
		// Values are resolved once here and again for the key array, so each reference string is
		// parsed twice; a failure gives a null value in both arrays.
		CIMProperty<?>[] propList = new CIMProperty<?>[2];

		// Antecedent
		propList[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		// Dependent
		propList[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyRoleCollection"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));


		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));

		keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyRoleCollection"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change: scheme, host, port, namespace, class name and XML schema name are
		// copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps, op.getXmlSchemaName());

		tempInst = tempInst.deriveInstance(derivedOP);
		// From here on the getters read the converted copy, not the instance passed to the
		// constructor.
		setCIMInstance(tempInst);
	}

	/**
	 * An absent property gives null, a CIMObjectPath value is returned directly, and any other
	 * value is cast to String and parsed into a path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {

			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				// Value is given as a string; parse it into an object path
				try {
					String strValue = (String) property.getValue();
					propertyValue =  new CIMObjectPath(strValue);

				}
				catch(Throwable th) {
					// A non-string value fails the cast, and a malformed string fails the parse;
					// either is printed here and null is returned instead of an exception being
					// raised.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
