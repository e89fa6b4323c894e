/*
 * Wraps one CIM association instance linking a CIM_Product, the GroupComponent key, to a
 * CIM_SoftwareIdentity, the PartComponent key. When the client's toString contains "WSManClient",
 * the constructor runs typeConversion to turn string-valued references into typed CIMObjectPath
 * values. It then builds a matching object path from the original's location and class name.
 * Otherwise the instance is kept as received. Accessors read the inherited mCimInstance field and
 * write through setPropertyValue, with nulls rejected.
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

public class ProductSoftwareComponent extends CIMBase implements CIM_ProductSoftwareComponent {
	//************************************************************************
	// Member constants
	//************************************************************************
	private static final String mClassVersion = "2.7.0";
	
	/**
	 * The constants named here are declared afterwards, yet the array holds their text because
	 * constant strings are inlined. The key order is GroupComponent, then PartComponent.
	 */
	private static final String[] mKeys = {ProductSoftwareComponent.CPN_GROUPCOMPONENT, ProductSoftwareComponent.CPN_PARTCOMPONENT};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	//************************************************************************
	// Constructors
	//************************************************************************
	public ProductSoftwareComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only a WSManClient gets conversion, since its reference values may be strings instead of
		// typed paths.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	//************************************************************************
	// Public methods
	//************************************************************************
	@Override
	public String getClassVersion()
			{ return mClassVersion; }
	
	/**
	 * Returns the single static array shared across instances, not a copy.
	 */
	@Override
	public String[] getKeyPropertyNames()
			{ return mKeys; }

	/**
	 * Throws IllegalArgumentException on null so no reference is ever cleared here. The stored
	 * type points at CIM_Product.
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Product"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT); }

	/**
	 * The part reference is typed as pointing at CIM_SoftwareIdentity, the same type used by
	 * typeConversion.
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareIdentity"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT); }

	/**
	 * Does nothing; no provider initialization is required.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
			{ }
	//************************************************************************
	// Private methods
	//************************************************************************
	private void typeConversion(CIMInstance pInstance) {

		// Set CIM Types for Property List
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_PARTCOMPONENT,
						new CIMDataType("CIM_SoftwareIdentity"),
						this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)
				)
			};
		// Derives a copy whose two references carry their declared reference types. A value that
		// could not be converted is carried as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Set CIM Types for Key Property List
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_PARTCOMPONENT,
						new CIMDataType("CIM_SoftwareIdentity"),
						this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)
				)
		};

		// Copies scheme, host, port, namespace, class name and schema name from the original path,
		// and replaces only its keys with the typed references. The result is then attached to the
		// typed copy.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[])(keyProps),
				op.getXmlSchemaName());
		// Stores the derived instance; the caller's instance is not modified.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns null when the property is missing. A value already typed as CIMObjectPath is
	 * returned as is; otherwise the value is treated as a string and parsed into a path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {

		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			/* The property may already be typed as CIMObjectPath */
			if (property.getValue() instanceof CIMObjectPath) {

				propertyValue = (CIMObjectPath) property.getValue();

			}
			else {

				/* Type conversion */
				try {
					// A value that is not a String fails this cast. The catch below absorbs that
					// and any parse error, printing the trace and leaving the result null.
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
