/*
 * Wraps one CIM_PolicyRepositoryInPolicyRepository association instance, whose two keys,
 * GroupComponent and PartComponent, are both references typed CIM_PolicyRepository. The
 * constructor chooses the instance to keep from the client's toString. For a WS-Man client,
 * typeConversion rebuilds both reference properties and the object path keys as CIMObjectPath
 * values, parsing any value that arrives as a string. For any other client the instance is kept as
 * given. Getters read the kept instance, and setters write through the inherited setPropertyValue
 * with the same reference type the conversion uses.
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

public class PolicyRepositoryInPolicyRepository extends CIMBase implements
		CIM_PolicyRepositoryInPolicyRepository {

	private static final String mClassVersion = "2.7.0";
	/** CIM Key Property Names */
	private static final String[] mKeys = new String[] { "GroupComponent",
			"PartComponent" };


	//////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////// Constants //////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	//////////////////////////////////////////////////////////////////////////////////////

	public PolicyRepositoryInPolicyRepository(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		// WS-Man instances need their reference properties converted

		if(pWBEMClient.toString().contains("WSManClient")) {
			// The test is a substring match on toString, so a client whose string form lacks
			// "WSManClient" takes the else branch and its instance is stored untouched.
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
		// The same static array goes to every caller, so it must be treated as read-only; changing
		// it would alter the keys reported by every instance of this class.
		return mKeys;
	}


	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();

		// Null is rejected above, so this setter can never clear the reference; the type string
		// must stay the same as the one typeConversion uses for this property.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRepository"), pGroupComponent);
	}
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyRepository"), pPartComponent);
	}
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		//TODO add code
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// WS-Man type conversion helpers
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void typeConversion(CIMInstance pInstance) {
		// Each value is looked up again for the key array below rather than reused, so every
		// reference is resolved twice; a missing or unparseable one becomes a null-valued property
		// in both places.
		CIMProperty<?>[] propList = new CIMProperty<?>[2];

		// GroupComponent
		propList[0] = new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRepository"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));
		// PartComponent
		propList[1] = new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyRepository"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));


		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRepository"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));

		keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyRepository"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));

		CIMObjectPath op = pInstance.getObjectPath();
		// Everything in the original path except its keys is carried over (scheme, host, port,
		// namespace, class name and XML schema name), so only the key values change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps, op.getXmlSchemaName());

		tempInst = tempInst.deriveInstance(derivedOP);
		// The converted copy, not the constructor's argument, becomes the instance the getters
		// read.
		setCIMInstance(tempInst);
	}

	/**
	 * Resolves one reference property: an absent property gives null, a value already of type
	 * CIMObjectPath is returned as is, and any other value is cast to String and parsed.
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
					// A value that is neither an object path nor a string fails the cast, and a
					// string that the CIMObjectPath constructor rejects fails the parse; both are
					// printed here and null is returned, so typeConversion still completes, with a
					// null reference.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
