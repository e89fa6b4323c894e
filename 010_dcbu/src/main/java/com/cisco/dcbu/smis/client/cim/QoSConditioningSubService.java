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
 * Implementation of the {@link CIM_QoSConditioningSubService}
 * interface
 * 
 */
public class QoSConditioningSubService extends CIMBase implements
		CIM_QoSConditioningSubService {
	private static final String mClassVersion = "2.7.0"; //$NON-NLS-1$

	// Property names
	final private static String CPN_GROUPCOMPONENT = "GroupComponent"; //$NON-NLS-1$
	final private static String CPN_PARTCOMPONENT = "PartComponent"; //$NON-NLS-1$

	/**
	 * Both keys are references. typeConversion rebuilds the path from these two names in this
	 * order.
	 */
	final private static String[] mKeys = { CPN_GROUPCOMPONENT,
			CPN_PARTCOMPONENT };

	// Constructor
	public QoSConditioningSubService(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only clients whose toString() contains "WSManClient" get both references retyped.
		// Instances from any other client are stored as received.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * Get the class version
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Get the key names
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * setGroupComponent
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		// These reference class names must match the ones typeConversion uses, so setter and
		// conversion give each property the same type.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_QoSService"),
				pGroupComponent);
	}

	/**
	 * getGroupComponent
	 */
	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * setPartComponent
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_ConditioningService"), pPartComponent);
	}

	/**
	 * getPartComponent
	 */
	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * initialize
	 * 
	 * @param pHandle
	 *            WBEM provider handle
	 * 
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to do here
	}

	/* WBEM Type Conversion here - used only for WSMan clients */
	private void typeConversion(CIMInstance pInstance) {
		// Both properties are also the keys, so each is retyped here as a property and again below
		// as a path key.
		CIMProperty<?>[] propList = new CIMProperty[2];

		propList[0] = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_QoSService"), getCIMObjectPathValue(pInstance,
				CPN_GROUPCOMPONENT));
		propList[1] = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_ConditioningService"), getCIMObjectPathValue(pInstance,
				CPN_PARTCOMPONENT));

		// ---- Create new CIMInstance with corrected WBEM data types
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// rebuild the key properties with their proper data types
		CIMProperty<?>[] keyProps = new CIMProperty[2];
		keyProps[0] = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_QoSService"), getCIMObjectPathValue(pInstance,
				CPN_GROUPCOMPONENT));
		keyProps[1] = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_ConditioningService"), getCIMObjectPathValue(pInstance,
				CPN_PARTCOMPONENT));

		// a new object path with the correct keys and values
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys differ from the original path; every other part is copied.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving from tempInst keeps the retyped properties along with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the reference unchanged, or parses its String form. An absent property gives null. A
	 * non-String value or failed parse is printed and also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// if the property is a CIMObjectPath already then just return
			// it...
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				// if property is not a CIMObjectPath try to convert it to a
				// CIMObjectPath...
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
