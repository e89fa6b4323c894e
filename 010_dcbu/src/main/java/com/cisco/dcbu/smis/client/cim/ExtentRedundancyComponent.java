/*
 * Both association ends are key references, and which instance this object holds depends on the
 * client. For a client whose toString mentions WSManClient, the constructor first runs
 * typeConversion, which retypes GroupComponent and PartComponent as CIMObjectPath values in the
 * properties and again as the object path keys. Any other client's instance is stored as given.
 * The typed accessors then read and write that stored instance.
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
 * Reads and writes the association between a
 * CIM_StorageRedundancyGroup (GroupComponent) and
 * a CIM_StorageExtent (PartComponent).
 */

public class ExtentRedundancyComponent extends CIMBase implements CIM_ExtentRedundancyComponent {

	private static final String mClassVersion = "2.13.0";
	/**
	 * Both association ends; the same two names are rebuilt as path keys in typeConversion, and
	 * callers receive this shared array itself.
	 */
	private static final String[] mKeys = {
		"GroupComponent",
		"PartComponent",
	};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";


	/**
	 * Constructor
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public ExtentRedundancyComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Get everything setup
		super(pWBEMClient, pCIMInstance);

		// Check for WSManClient
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Replaces the instance stored by the superclass constructor with the retyped copy.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/***
	 * Standard CIM feature
	 * @return mClassVersion
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/***
	 * Standard CIM feature
	 * @return mKeys
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// GroupComponent
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		// Null is rejected before the instance is touched; the value is written as a reference
		// typed CIM_StorageRedundancyGroup.
		if(pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StorageRedundancyGroup"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		// Yields null if GroupComponent is absent; a String value left unconverted would fail this
		// cast.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	// PartComponent
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if(pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/***
	 * WS management has issues with keys, so fix them as necessary
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// First the property list
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StorageRedundancyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
		};

		// Retyping the properties first means the later path derivation starts from an instance
		// that already holds CIMObjectPath values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Then the Key list
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StorageRedundancyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps every component of the original path except the keys, so the rebuilt instance
		// addresses the same namespace and class with typed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A reference value passes straight through, and a String is turned into a path.
			// Anything that fails, such as a non-String value, is printed and gives null, so a bad
			// key is carried as null rather than stopping construction.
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
