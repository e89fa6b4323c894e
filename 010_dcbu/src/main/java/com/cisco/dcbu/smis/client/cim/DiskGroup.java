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
 * Disk Group
 */
public class DiskGroup extends CIMBase implements
		CIM_DiskGroup {

	/** The CIM class version. */
	private static final String mClassVersion = "2.10.0";

	/** The list of key properties. */
	private static final String[] mKeys = {"CollectionID"};

	/** The name of the CollectionID property. */
	private static final String CPN_COLLECTIONID	= "CollectionID";

	/** The name of the InstanceID property. */
	private static final String CPN_INSTANCEID	= "InstanceID";

	/** The name of the Caption property. */
	private static final String CPN_CAPTION	= "Caption";

	/** The name of the Description property. */
	private static final String CPN_DESCRIPTION	= "Description";

	/** The name of the ElementName property. */
	private static final String CPN_ELEMENTNAME	= "ElementName";

	/**
 	 * DiskGroup constructor.
 	 * 
 	 * @param pWBEMClient the pWBEMClient
 	 * @param pCIMInstance the pCIMInstance 	 
 	 */ 
  	public DiskGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
 		super(pWBEMClient, pCIMInstance);
 		
 		// Only a client whose toString contains "WSManClient" has its instance's path rebuilt. An
 		// instance from any other client is stored as given.
 		if(pWBEMClient.toString().contains("WSManClient"))
 		{
 			typeConversion(pCIMInstance);
 		}
 		else
 		{
 			setCIMInstance(pCIMInstance);
 		}
 		
  	}

	/**
	 * Gets the class version.
	 *
	 * @return The class version.
	 */
  	public String getClassVersion() {
  		return mClassVersion;
  	}

	/**
	 * Gets the key property names.
	 *
	 * @return The key property names.
	 */
  	public String[] getKeyPropertyNames() {
  		// This returns the shared static array, not a copy. Its single entry matches the key built
  		// in typeConversion.
  		return mKeys;
  	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#setCollectionID(String)
	 */
	@Override
	public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
		if (pCollectionID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#getCollectionID()
	 */
	@Override
	public String getCollectionID() {
		return (String) mCimInstance.getPropertyValue(CPN_COLLECTIONID);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#setInstanceID(String)
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#getInstanceID()
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#setCaption(String)
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#getCaption()
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#setDescription(String)
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#getDescription()
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#setElementName(String)
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#getElementName()
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskGroup#initialize(ProviderHandle)
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Rebuilds the object path keys of an instance received from a WS-Management client.
	private void typeConversion(CIMInstance pInstance)
	{
		// No property needs a type change here, so the derived instance keeps the received values.
		// The call still yields a separate instance to attach the rebuilt path to.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// CollectionID is the only key, matching mKeys. If it is absent or not a String, the key
		// goes into the path with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty("CollectionID"
						,CIMDataType.STRING_T
						,getStringValue(pInstance, "CollectionID"))};

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name come from the received path;
		// only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Deriving from tempInst keeps the instance's properties together with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	/**
	 * Returns null when the property is absent or its value is not a String. The cast failure is
	 * printed, not thrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
}
