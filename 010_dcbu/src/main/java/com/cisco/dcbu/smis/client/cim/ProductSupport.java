/*
 * Wraps one CIM association instance linking a CIM_Product, the Product key, to a
 * CIM_SupportAccess, the Support key. In the constructor, a client whose toString contains
 * "WSManClient" sends the instance through typeConversion, which replaces string references with
 * typed paths and rebuilds the object path around them. Any other client's instance is stored
 * unchanged. Setters guard against null before writing through setPropertyValue; getters cast
 * values from the inherited mCimInstance field.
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

public class ProductSupport extends CIMBase implements CIM_ProductSupport {
	//************************************************************************
	// Member constants
	//************************************************************************
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * Names constants declared later, which is safe because they are inlined constant strings. The
	 * key order is Product, then Support.
	 */
	private static final String[] mKeys = {ProductSupport.CPN_PRODUCT, ProductSupport.CPN_SUPPORT};

	private static final String CPN_PRODUCT = "Product";
	private static final String CPN_SUPPORT = "Support";

	//************************************************************************
	// Constructors
	//************************************************************************
	public ProductSupport(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Conversion runs only for a WSManClient, whose reference values can arrive as strings.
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
	 * Returns the shared static array itself on every call.
	 */
	@Override
	public String[] getKeyPropertyNames()
			{ return mKeys; }

	/**
	 * A null path is rejected before writing. The stored type points at CIM_Product.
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
	 * The support reference is stored as pointing at CIM_SupportAccess, matching typeConversion.
	 */
	@Override
	public void setSupport(CIMObjectPath pSupport) throws IllegalArgumentException {
		if (pSupport == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SUPPORT, new CIMDataType("CIM_SupportAccess"), pSupport);
	}

	@Override
	public CIMObjectPath getSupport()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SUPPORT); }

	/**
	 * Empty; nothing is set up from the provider handle.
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
						CPN_SUPPORT,
						new CIMDataType("CIM_SupportAccess"),
						this.getCIMObjectPathValue(pInstance, CPN_SUPPORT)
				)
			};
		// Derives a copy in which both references have their declared reference types. A failed
		// conversion is carried as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Set CIM Types for Key Property List
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(
						CPN_PRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_PRODUCT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_SUPPORT,
						new CIMDataType("CIM_SupportAccess"),
						this.getCIMObjectPathValue(pInstance, CPN_SUPPORT)
				)
		};

		// Reuses the original path's scheme, host, port, namespace, class name and schema name,
		// with the typed keys swapped in. The typed copy from the previous step then receives this
		// path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[])(keyProps),
				op.getXmlSchemaName());
		// The doubly derived instance becomes the stored one; the argument is not altered.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Null when the property is absent. A CIMObjectPath value passes through, and any other value
	 * is parsed from its string form.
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
					// If the value is not a String, this cast throws. The catch absorbs it along
					// with parse errors, prints the trace, and returns null.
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
