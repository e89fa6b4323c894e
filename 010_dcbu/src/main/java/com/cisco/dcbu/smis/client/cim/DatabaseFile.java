/*
 * Wraps a CIM aggregation instance in which a database (GroupComponent) contains a file
 * (PartComponent), and presents both ends as CIMObjectPath getters and setters. On construction,
 * an instance from a WS-Management client is rebuilt by typeConversion. That method parses each
 * reference with getCIMObjectPathValue, derives a typed copy, then attaches an object path whose
 * keys hold the same parsed references. Instances from other clients are stored as they are.
 * Setters refuse null and write through setPropertyValue, and getters cast whatever mCimInstance
 * holds.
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

public class DatabaseFile extends CIMBase implements CIM_DatabaseFile {

	private static final String mClassVersion = "2.8.0";
    /**
     * These are the two reference properties that typeConversion places into the derived object
     * path as keys.
     */
    private static final String[] mKeys = { "GroupComponent","PartComponent" };
	
// Names of properties - ported from CIM Schema
	 private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	 private static final String CPN_PARTCOMPONENT = "PartComponent";
	
	public DatabaseFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WS-Management clients may deliver property values as strings; convert them to typed values
		if (pWBEMClient.toString().contains("WSManClient")) { 
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }


    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }


	/**
	 * GroupComponent (ref CIM_CommonDatabase)
	 * Qualifiers:
	 * 		Key;
	 * 		Description: The database associated with the file.
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException { 
		// The check runs before setPropertyValue, so a null argument leaves the stored
		// GroupComponent untouched.
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GROUPCOMPONENT,  new CIMDataType("CIM_CommonDatabase"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() { 
		// The cast relies on the stored value being a CIMObjectPath. Converted instances hold one,
		// or null when parsing failed.
		return ((CIMObjectPath)(mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT)));
	}
	
	
	/**
	 * PartComponent (ref CIM_LogicalFile)
	 * Qualifiers:
	 * 		Key;
	 * 		Description: The database's files.
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT,  new CIMDataType("CIM_LogicalFile"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() { 
		return ((CIMObjectPath)(mCimInstance.getPropertyValue(CPN_PARTCOMPONENT)));
	}

	
    /**
     * Has no body, so calling it has no effect on this wrapper.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
	private void typeConversion(CIMInstance pInstance) {
		// (1.1) - derivedInstance
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalFile"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
		};

		// Derives a copy with the typed references. The incoming instance itself is never stored
		// on this path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// (1.2) - derivedInstance + ObjectPath
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalFile"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Builds the path from the original's scheme, host, port, namespace, class name and XML
		// schema name, and only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

		// The stored instance carries typed properties and typed path keys taken from the same
		// source values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		// Returns the value unchanged if it is already a CIMObjectPath. Otherwise it treats the
		// value as a String and parses it. A missing property, a non-String value or a parse
		// failure all leave null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
}
