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
 * The CIM_AssociatedRemainingExtent relationship associates a StoragePool and extents that remain within it. Unlike the CIM_AllocatedFromPool association (that indicates what extents
 * concrete Setting occupy), this relationship indicates what extents remain.
 * 
 * 
 */
public class AssociatedRemainingExtent extends CIMBase implements
		CIM_AssociatedRemainingExtent {

	@SuppressWarnings("unused")
	private static final String mClassVersion ="2.18.0"; 
	
	// List of key properties for Remaining Extent
	private static final String[] mKeys = new String[] {
			"GroupComponent",
			"PartComponent" };

	private static final String CPN_GROUPCOMPONENT ="GroupComponent";
	private static final String CPN_PARTCOMPONENT ="PartComponent";
	
	/**
	 * @param pWBEMClient
	 * @param pCIMInstance
	 * 
	 * 
	 */
	public AssociatedRemainingExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Type conversion is only done for the WSManClient
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// The client type is recognised only by "WSManClient" appearing in its toString()
			// text, so pWBEMClient must not be null. Instances from any other client are stored
			// exactly as given.
			typeConversion(pCIMInstance);
		}
		else 
		{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns the ClassVersion value
	 * 
	 * @return String
	 */	
	@Override
	public String getClassVersion() {	
		return mClassVersion;
	}

	/**
	 * Returns the list of key properties defined
	 * 
	 * @return String[]
	 */	
	@Override
	public String[] getKeyPropertyNames() {	
		return mKeys;
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		if (pGroupComponent == null) throw new IllegalArgumentException();
		
		// Null is rejected before anything is stored, so this key cannot be set to null here. The
		// reference is typed as CIM_StoragePool.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StoragePool"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		// The cast relies on the stored value being a CIMObjectPath or null; typeConversion makes
		// it so for WS-Man instances.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null) throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), pPartComponent);
		
	}

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the given instance and its object path with properly typed
	 * properties and stores the result as this object's CIMInstance.
	 * 
	 * @param pInstance
	 *            The CIMInstance object to convert
	 */
	private void typeConversion(CIMInstance pInstance) {
		//
		// Repackage the instance in the proper type
		// 
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT))
				,new CIMProperty <CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		
		// CIMInstance is immutable, so this builds a new instance with the typed properties and
		// leaves pInstance untouched.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		//
		// Repackage the object path in the proper types
		// 
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				 new CIMProperty <CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT))
				,new CIMProperty <CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		

		CIMObjectPath op  = pInstance.getObjectPath();
		// Only the key bindings are replaced. Scheme, host, port, namespace, class name and XML
		// schema name come from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
		// The typed path is applied last, so both the properties and the object path of the stored
		// instance hold CIMObjectPath values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	// Retrieve an property value and return it as a CIMObjectPath
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		// A missing property yields null instead of an exception.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Fix up the returned value into a CIMObjectPath if not already done
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
					// A value that is neither a CIMObjectPath nor a parsable String is printed and
					// becomes null, so callers get null rather than an error.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}	

}
