/*
 * Wraps a CIM association instance whose GroupComponent and PartComponent keys both reference a
 * CIM_Location, exposing them through null-checked setters and casting getters. On construction, a
 * client whose toString() contains "WSManClient" routes the instance through typeConversion. That
 * method parses each reference into a CIMObjectPath with getCIMObjectPathValue and puts the typed
 * values into both the properties and the object path keys. Any other client's instance is kept
 * unchanged, so later getter casts depend on the instance already holding CIMObjectPath values.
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

public class ContainedLocation extends CIMBase implements CIM_ContainedLocation {
	private static final String mClassVersion = "2.10.0";
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	/**
	 * Returned directly by getKeyPropertyNames; both references together identify one association
	 * instance.
	 */
	private static final String[] mKeys = { CPN_GROUPCOMPONENT,
			CPN_PARTCOMPONENT };

	public ContainedLocation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// Reading toString() requires a non-null client; the choice made here fixes which instance
		// every later getter reads.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			this.typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	// Override this method as this is an association
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		// The check runs before setPropertyValue, so a rejected call leaves the instance as it
		// was.
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_Location"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		// Throws ClassCastException when the value is not a CIMObjectPath, which can happen on the
		// non-WSManClient path if the server sent a string.
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_Location"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * No-op: nothing here depends on the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	/**
     * Rebuilds the instance with the key properties converted to
     * CIMObjectPath references, for clients that deliver them as strings.
     */

    private void typeConversion(CIMInstance pInstance) {

            // Each value may come back null when the source property is absent or its text cannot
            // be parsed, and the property is then declared with a null value.
            CIMProperty<?> []propList = {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_Location"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
									     new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_Location"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // Built as a separate array from propList, with the same two typed references, to
            // serve as the keys of the new object path.
            CIMProperty<?> []keyProps= {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_Location"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
									new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_Location"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

            CIMObjectPath op = pInstance.getObjectPath();
            // Everything but the key list is copied from the original path.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,op.getXmlSchemaName());
            setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
            CIMObjectPath propertyValue = null;
            // Returns the value as is when it is already a CIMObjectPath, parses it when it is a
            // String, and otherwise yields null.
            CIMProperty<?> p = pInstance.getProperty(pPropName);
            if(null!=p) {
                    if(p.getValue() instanceof CIMObjectPath) {
                            propertyValue = (CIMObjectPath) p.getValue();
                    }  else {
                            try {
                                    String strValue = (String)p.getValue();
                                    propertyValue = new CIMObjectPath(strValue);
                            } catch (Throwable th) {
                                    th.printStackTrace();
                            }
                    }
            }
            return propertyValue;
    }

}
