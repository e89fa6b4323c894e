/*
 * Wraps one CIM_ClassifierElementInClassifierService instance behind typed getters and setters.
 * GroupComponent is typed as a reference to CIM_ClassifierService, PartComponent as a reference to
 * CIM_ClassifierElement, and ClassifierOrder as an unsigned 32-bit number. When the client's
 * string form contains WSManClient, the constructor rebuilds the instance through typeConversion.
 * Otherwise it keeps the instance as given. Getters cast values read from the inherited
 * mCimInstance field, and setters reject null before passing the value and its CIM type to the
 * inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ClassifierElementInClassifierService extends CIMBase implements CIM_ClassifierElementInClassifierService {

	private static final String mClassVersion = "2.7.0";

	/**
	 * Key names for the object path. typeConversion builds its key list from exactly these two
	 * properties, so the two lists must change together.
	 */
	private static final String []mKeys = { "GroupComponent", "PartComponent" }; 
	
	// CIM property names for CIM_ClassifierElementInClassifierService
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_CLASSIFIERORDER = "ClassifierOrder";

	/**
	 * Constructor for ClassifierElementInClassifierService
	 * @param pWBEMClient <code>WBEMClient</code>
	 * @param pCIMInstance <code>CIMInstance</code>
	 */
	public ClassifierElementInClassifierService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);	
		// Only the client's toString text decides the path. On the WSManClient path, values are
		// turned into the typed forms the getters cast to; on any other path the instance is used
		// unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	} 

	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		// A CIMDataType built from a class name marks the value as a reference to a
		// CIM_ClassifierService instance, the same type typeConversion gives this property.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ClassifierService"), pGroupComponent);	
	}

	public CIMObjectPath getGroupComponent() {
		// Returns null when the property is absent. The cast throws ClassCastException if the
		// stored value is not a CIMObjectPath.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_ClassifierElement"), pPartComponent);	
	}

	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void setClassifierOrder(UnsignedInteger32 pClassifierOrder) throws IllegalArgumentException {
		if (pClassifierOrder == null) {
			throw new IllegalArgumentException();
		}
		// UINT32_T covers 0 to 4294967295, the range UnsignedInteger32 itself enforces.
		setPropertyValue(CPN_CLASSIFIERORDER, CIMDataType.UINT32_T, pClassifierOrder);	
	}

	public UnsignedInteger32 getClassifierOrder() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CLASSIFIERORDER);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Replaces the instance in two derive steps. First the three properties are set to typed
	 * values. Then the object path is rebuilt with the same scheme, host, port, namespace, class
	 * name and XML schema name, but with the two reference keys in typed form. The second derive
	 * must start from tempInst, or the typed properties would be lost. A value that cannot be
	 * converted becomes a null property value instead of raising an error.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ClassifierService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_ClassifierElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
				new CIMProperty<UnsignedInteger32>(CPN_CLASSIFIERORDER, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CLASSIFIERORDER))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ClassifierService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_ClassifierElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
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
	 * A CIMObjectPath value is returned as is. Any other value is cast to String and parsed as an
	 * object path. Any Throwable, such as the ClassCastException for a non-String value or a parse
	 * error, is printed and yields null, as does a missing property.
	 */
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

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

	/**
	 * Follows the same pattern for unsigned 32-bit numbers. For example, the String "7" becomes
	 * UnsignedInteger32 7, while "-1" or "4294967296" make the constructor throw
	 * NumberFormatException, which is printed and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {

					th.printStackTrace();

				}
			}
		}
		return propertyValue;
	}

}
