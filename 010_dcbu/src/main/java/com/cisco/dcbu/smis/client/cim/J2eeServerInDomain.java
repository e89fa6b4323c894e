/*
 * Wraps a CIM association instance that links a CIM_J2eeDomain (GroupComponent) to a
 * CIM_J2eeServer (PartComponent), with both ends held as object-path references. The typed getters
 * and setters work on the instance kept by the base class. The constructor decides how that
 * instance is stored. If the client's toString contains "WSManClient", typeConversion rebuilds it
 * so both ends become reference-typed CIMObjectPath values that are also the keys of its object
 * path. Otherwise the instance is stored as given.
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

public class J2eeServerInDomain extends CIMBase implements CIM_J2eeServerInDomain{
	private static final String mClassVersion = "2.8.0";
	private static final String[] mKeys = {"GroupComponent","PartComponent"};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	/**
	 * Constructor
	 */
	public J2eeServerInDomain(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch is chosen from the client's string form, not its type. On the conversion
		// path, reference values may arrive as strings and must be parsed before the getters can
		// cast them.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

	/**
	 * Sets the value of the GroupComponent.
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if(pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		// Setting the data type to the target class name stores the value as a reference to
		// CIM_J2eeDomain instead of an untyped value.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeDomain"), pGroupComponent);
	}
	
	/**
	 * Retrieves the value of GroupComponent.
	 * 
	 * @return The value of GroupComponent.
	 */
	@Override
	public CIMObjectPath getGroupComponent(){
		// If the instance was stored unconverted and the value is still a string, this cast throws
		// ClassCastException.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}
	
	/**
	 * Sets the value of the PartComponent.
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if(pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeServer"), pPartComponent);
	}
	
	/**
	 * Retrieves the value of PartComponent.
	 * 
	 * @return The value of PartComponent.
	 */
	@Override
	public CIMObjectPath getPartComponent(){
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * Works in two steps. First, deriveInstance with propList replaces both properties with
	 * reference-typed path values. Then an object path is attached that copies scheme, host, port,
	 * namespace, class name and schema name from the original but uses the converted references as
	 * its keys. A value that cannot be converted becomes null in both places.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeDomain"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<>(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeDomain"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<>(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the named property as a path. The value is kept as-is when it is already a
	 * CIMObjectPath and parsed from its string form otherwise. The result is null when the
	 * property is absent or the conversion fails.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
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
