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
 * CIM_ProcessOfJob
 * 
 */
public class ProcessOfJob extends CIMBase implements CIM_ProcessOfJob {
	private final static String  mClassVersion = "2.7.0";

	/**
	 * These must match CPN_GROUPCOMPONENT and CPN_PARTCOMPONENT, because typeConversion rebuilds
	 * the path keys from those properties.
	 */
	private final static String[] mKeys  = new String[] { "GroupComponent",
			"PartComponent" };

	private final static String CPN_GROUPCOMPONENT = "GroupComponent";
	private final static String CPN_PARTCOMPONENT = "PartComponent";

	/**
	 * Constructs an instance from the supplied CIMInstance object.
	 * 
	 * @param pWBEMClient
	 *            -The WEBMClient used to access the CIM Object Manager in which
	 *            the instance of this class resides.
	 * @param pCIMInstance
	 *            -The CIMInstance used to construct this instance.
	 */
	public ProcessOfJob(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Any client whose string form contains "WSManClient" gets its references parsed into
		// typed paths. All others keep the received instance unchanged.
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
		// This returns the shared static array itself, so any edit by a caller affects every
		// instance.
		return mKeys;
	}

	/*************************************************************************************************/
	/* Begin Implementation of CIM_ProcessOfJob */
	/*************************************************************************************************/
	/**
	 * Sets the requested property value.
	 * 
	 * @param pGroupComponent
	 *            The GroupComponent property value.
	 * @throws IllegalArgumentException
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw (new IllegalArgumentException());
		// "CIM_Job" must stay the same as the GroupComponent type used in typeConversion.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Job"),
				pGroupComponent);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The GroupComponent property value as a CIMObjectPath.
	 */
	public CIMObjectPath getGroupComponent() {
		// The cast throws ClassCastException if the stored value is not an object path.
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * Sets the requested property value.
	 * 
	 * @param pPartComponent
	 *            The PartComponent property value.
	 * @throws IllegalArgumentException
	 */
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw (new IllegalArgumentException());
		// "CIM_Process" must stay the same as the PartComponent type used in typeConversion.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Process"),
				pPartComponent);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The PartComponent property value as a CIMObjectPath.
	 */
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_PARTCOMPONENT);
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
	 * Converts both references, then derives a new object path whose keys are built from the same
	 * values. Scheme, host, port, namespace, class name and schema name are copied from the
	 * received path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMInstance tempInst;
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Job"),
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_Process"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

		tempInst = pInstance.deriveInstance(propList);

		// Each value is parsed a second time here, giving key objects separate from those in
		// propList.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Job"),
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_Process"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null if the property is missing, if its value is neither a path nor a String, or if
	 * the String does not parse as a path.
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
					// The error is only printed, so construction continues with a null reference.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
