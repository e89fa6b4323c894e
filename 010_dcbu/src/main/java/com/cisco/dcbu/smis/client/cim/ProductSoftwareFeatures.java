/*
 * Wraps one CIM association instance tying a CIM_Product, the Product key, to a
 * CIM_SoftwareFeature, the Component key. A client whose toString contains "WSManClient" makes the
 * constructor call typeConversion. That step converts string reference values into typed
 * CIMObjectPath values and rebuilds the object path with those keys. Other clients' instances are
 * stored directly. Setters refuse null and store through setPropertyValue; getters cast values
 * read from the inherited mCimInstance field.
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

public class ProductSoftwareFeatures extends CIMBase implements CIM_ProductSoftwareFeatures {
	//************************************************************************
	// Member constants
	//************************************************************************
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * Refers to constants declared below; they are inlined constant strings, so the array is never
	 * filled with nulls. The order is Product, then Component.
	 */
	private static final String[] mKeys = {ProductSoftwareFeatures.CPN_PRODUCT, ProductSoftwareFeatures.CPN_COMPONENT};

	private static final String CPN_PRODUCT = "Product";
	private static final String CPN_COMPONENT = "Component";

	//************************************************************************
	// Constructors
	//************************************************************************
	public ProductSoftwareFeatures(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// A WSManClient may deliver references as strings, so only its instances go through
		// conversion.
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
	 * The same static array is returned each time, not a copy.
	 */
	@Override
	public String[] getKeyPropertyNames()
			{ return mKeys; }

	/**
	 * Null is refused with IllegalArgumentException. The value is stored as a reference to
	 * CIM_Product.
	 */
	@Override
	public void setProduct(CIMObjectPath pProduct) throws IllegalArgumentException {
		if (pProduct == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRODUCT, new CIMDataType("CIM_Product"), pProduct);
	}

	@Override
	public CIMObjectPath getProduct()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRODUCT); }

	/**
	 * The component reference is typed as CIM_SoftwareFeature, as in typeConversion.
	 */
	@Override
	public void setComponent(CIMObjectPath pComponent) throws IllegalArgumentException {
		if (pComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COMPONENT, new CIMDataType("CIM_SoftwareFeature"), pComponent);
	}

	@Override
	public CIMObjectPath getComponent()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COMPONENT); }

	/**
	 * Intentionally empty; no provider setup is used.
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
						CPN_PRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_PRODUCT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_COMPONENT,
						new CIMDataType("CIM_SoftwareFeature"),
						this.getCIMObjectPathValue(pInstance, CPN_COMPONENT)
				)
			};
		// Builds a copy in which both references carry their declared types. A reference that
		// failed to convert is carried as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Set CIM Types for Key Property List
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(
						CPN_PRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_PRODUCT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_COMPONENT,
						new CIMDataType("CIM_SoftwareFeature"),
						this.getCIMObjectPathValue(pInstance, CPN_COMPONENT)
				)
		};

		// The new object path keeps the original scheme, host, port, namespace, class name and
		// schema name, but holds the typed keys. It is derived onto the typed copy after the
		// properties are set.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[])(keyProps),
				op.getXmlSchemaName());
		// Only the final derived instance is kept; the input instance is unchanged.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Missing property gives null. A CIMObjectPath value is reused directly; any other value is
	 * cast to String and parsed into a path.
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
					// A non-string value throws here. That and any parse failure are caught,
					// printed, and turned into a null result.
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
