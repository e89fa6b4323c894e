/*
 * Wraps one CIM instance of the association between a storage redundancy group (GroupComponent)
 * and a physical extent (PartComponent), both of them key references. If the client's toString
 * contains "WSManClient", the constructor calls typeConversion, which replaces each reference with
 * a parsed CIMObjectPath and rebuilds the object path from them. Otherwise the instance is kept as
 * given. Setters reject null and forward typed values to setPropertyValue from CIMBase, and
 * getters cast values read from mCimInstance.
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
 * 
 * This is CIM PExtentRedundancyComponent class.
 * 
 *
 */

public class PExtentRedundancyComponent extends CIMBase implements CIM_PExtentRedundancyComponent {

	/**
	 * Version that getClassVersion reports.
	 */
	private static final String	mClassVersion	= "2.7.0";
	/**
	 * Key names; typeConversion builds the new object path from these same two properties.
	 */
	private static final String[]	mKeys		= { "GroupComponent", "PartComponent" };

	private static final String	CPN_GROUPCOMPONENT	= "GroupComponent";
	private static final String	CPN_PARTCOMPONENT	= "PartComponent";


	/**
	 * The Constructor.
	 * 
	 * @param pWBEMClient
	 *            The WBEMClient.
	 * @param pCIMInstance
	 *            The CIMInstance.
	 */
	public PExtentRedundancyComponent( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super(pWBEMClient, pCIMInstance);

		// Only the client's string form selects the conversion path.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	// Get the version of the CIM class represented by this class instance.
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setGroupComponent( CIMObjectPath pGroupComponent ) throws IllegalArgumentException {
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}

		// The group side is declared as a CIM_StorageRedundancyGroup reference, matching dt1
		// below.
		this.setPropertyValue(CPN_GROUPCOMPONENT,
				new CIMDataType("CIM_StorageRedundancyGroup"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent( CIMObjectPath pPartComponent ) throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalExtent"),
				pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		// The cast throws ClassCastException if a non-null value that is not a CIMObjectPath is
		// stored.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	// Nothing to initialize.
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with GroupComponent typed CIM_StorageRedundancyGroup and PartComponent
	 * typed CIM_PhysicalExtent, both converted to CIMObjectPath. It then derives it again with a
	 * path that copies the source's scheme, host, port, namespace, class name and schema name but
	 * takes these converted references as keys. A reference that cannot be converted becomes null
	 * in both places.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create CIMDataType
		CIMDataType dt1 = new CIMDataType("CIM_StorageRedundancyGroup");
		CIMDataType dt2 = new CIMDataType("CIM_PhysicalExtent");

		// create property list
		CIMProperty<?>[] propList = { new CIMProperty(CPN_GROUPCOMPONENT, dt1,
				getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, dt2, getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

		// create the new CIMInstance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// create the key property list
		CIMProperty<?>[] keyProps = { new CIMProperty(CPN_GROUPCOMPONENT, dt1,
				getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, dt2, getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

		// create the new CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();		
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The final instance carries both the new properties and the new path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, returns a CIMObjectPath value unchanged, and
	 * otherwise casts the value to String and parses it. Any failure is printed and returns null,
	 * so construction continues with an empty reference.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {

		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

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

		return (propertyValue);
	}

}
