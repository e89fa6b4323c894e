/*
 * Wraps a CIM association instance that links a file system (GroupComponent) to a logical file
 * (PartComponent), and exposes both references as CIMObjectPath accessors. For a client whose
 * toString contains WSManClient, typeConversion rebuilds the instance, using getCIMObjectPathValue
 * to turn string references into object paths for both the properties and the path keys. The
 * instance of any other client is stored as given.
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

public class FileStorage extends CIMBase implements CIM_FileStorage {

	public FileStorage(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// WS-Management delivers property values as strings, so convert them to CIM types
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	private static final String mClassVersion = "2.7.0";
	
	/**
	 * Both properties are keys, so typeConversion converts each one twice: once as an instance
	 * property and once as a key of the rebuilt object path.
	 */
	private static final String[] mKeys = {
		 "GroupComponent", "PartComponent"};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	
	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
	throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		// The reference type is fixed to CIM_FileSystem whatever class pGroupComponent names;
		// typeConversion uses the same class name for this property.
		CIMDataType cdt = new CIMDataType("CIM_FileSystem");
		setPropertyValue(CPN_GROUPCOMPONENT, cdt, pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance
		.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		// Fixed to CIM_LogicalFile regardless of the class pPartComponent names, matching the type
		// used in typeConversion.
		CIMDataType cdt = new CIMDataType("CIM_LogicalFile");
		setPropertyValue(CPN_PARTCOMPONENT, cdt, pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Derives an instance whose two reference properties hold typed CIMObjectPath values. It then
	 * rebuilds the object path from the original scheme, host, port, namespace, class name and XML
	 * schema name with the two typed keys, and stores the instance derived with that path.
	 */
	private void typeConversion(CIMInstance pInstance) { 
		
		//common types for wsman
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
			new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,   new CIMDataType("CIM_FileSystem"),  getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
			new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,   new CIMDataType("CIM_LogicalFile"),  getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//new key types for wsman
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
                new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,   new CIMDataType("CIM_FileSystem"),  getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,   new CIMDataType("CIM_LogicalFile"),  getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
                };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null for an absent property, and the value itself when it is already a
	 * CIMObjectPath. Any other value is cast to String and parsed as an object path; any failure
	 * is printed and also yields null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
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
