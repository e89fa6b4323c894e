/*
 * Wraps a CIM association instance whose keys are GroupComponent, a CIM_PhysicalPackage reference,
 * and PartComponent, a CIM_PhysicalComponent reference. It also carries a non-key string,
 * LocationWithinContainer. Typed getters and setters work on the instance kept by CIMBase. When
 * the client's toString contains WSManClient, the constructor runs typeConversion, which parses
 * the two references into CIMObjectPath values for both the properties and the object path keys.
 * Other clients' instances are stored unchanged.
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

public class PackagedComponent extends CIMBase implements CIM_PackagedComponent {

	private static final String mClassVersion = "2.6.0";
	private static final String mKeys[] = { "GroupComponent", "PartComponent" };

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	/**
	 * LocationWithinContainer is neither a key nor one of the properties typeConversion rebuilds.
	 */
	private static final String CPN_LOCATIONWITHINCONTAINER = "LocationWithinContainer";
	
	/**
	 * The base constructor receives the raw instance first. The branch below then sets the stored
	 * instance again, either to the converted copy or to the same argument.
	 */
	public PackagedComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			//WSMan client instances need their property values converted to the typed form
			typeConversion(pCIMInstance);
        } else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Null throws IllegalArgumentException, so the reference can be replaced but not cleared.
	 * CIM_PhysicalPackage is passed as its reference class.
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (null == pGroupComponent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (null == pPartComponent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalComponent"), pPartComponent);
	}

	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * A null string is rejected, as with the references. An empty string passes the check and is
	 * stored as a STRING_T value.
	 */
	public void setLocationWithinContainer(String pLocationWithinContainer) throws IllegalArgumentException {
		if (null == pLocationWithinContainer) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T, pLocationWithinContainer);
	}

	/**
	 * The String cast relies on the value already being a string, because typeConversion does not
	 * convert this property for WSMan clients.
	 */
	public String getLocationWithinContainer() {
		return (String)mCimInstance.getPropertyValue(CPN_LOCATIONWITHINCONTAINER);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Only the two references are converted, each twice: once into the array that replaces
	 * properties on the derived copy, and once into the key array of the new path. The new path
	 * copies scheme, host, port, namespace, class name and XML schema name from the original path,
	 * which must not be null.
	 */
	private void typeConversion (CIMInstance pInstance) {
        //Rebuild the properties with values converted to CIMObjectPath
        CIMProperty<?>[] propList = {   new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalComponent"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                                      new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalComponent"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        //Use the converted key values in the object path as well
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

	/**
	 * A missing property gives null, and a CIMObjectPath passes through unchanged. Any other value
	 * is cast to String and parsed, and a failure in either step is printed and returns null, so a
	 * malformed reference becomes a null-valued property instead of an exception from the
	 * constructor.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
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
        return propertyValue;

    }

}
