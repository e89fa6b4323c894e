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
 * CIM_ProcessThread
 * 
 */
public class ProcessThread extends CIMBase implements CIM_ProcessThread {
	private final static String  mClassVersion = "2.7.0";

	/**
	 * These must match CPN_GROUPCOMPONENT and CPN_PARTCOMPONENT, since typeConversion builds the
	 * key properties under those names.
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
	public ProcessThread(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only clients whose string form contains "WSManClient" get typeConversion. Others store
		// the instance exactly as received.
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
		// The returned array is the shared static one, so caller edits change it for every
		// instance.
		return mKeys;
	}

	/*************************************************************************************************/
	/* Begin Implementation of CIM_ProcessThread */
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
		// "CIM_Process" must stay the same as the GroupComponent type in typeConversion.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Process"),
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
		// "CIM_Thread" must stay the same as the PartComponent type in typeConversion.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Thread"),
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
	 * Parses both references into typed paths and replaces them, then rebuilds the object path
	 * with the same values as keys. Scheme, host, port, namespace, class name and schema name are
	 * taken from the received path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMInstance tempInst;
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Process"),
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_Thread"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

		tempInst = pInstance.deriveInstance(propList);

		// These are parsed again rather than shared with propList, so the key values are distinct
		// objects from the same source.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Process"),
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_Thread"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, its value is not a path or String, or the String
	 * does not parse.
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
					// Failures are printed and swallowed, leaving the reference null while
					// construction completes.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
