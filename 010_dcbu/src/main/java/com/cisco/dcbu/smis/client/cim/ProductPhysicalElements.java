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
 * Client-side wrapper for CIM_ProductPhysicalElements instances.
 */
public class ProductPhysicalElements extends CIMBase implements CIM_ProductPhysicalElements
{
	/* The class version supported by this source */
	private static final String mClassVersion = "2.7.0";

	/* property names */
	private static final String CPN_PRODUCT = "Product";

	/**
	 * These names are used both to read the received properties and as key names in the rebuilt
	 * object path, so they must match the CIM property names exactly.
	 */
	private static final String CPN_COMPONENT = "Component";

	/*
	 * List of property names that compose the 'key' of this instance.
	 */
	private static final String[] mKeys = { CPN_PRODUCT, CPN_COMPONENT };

	/**
	 * Creates a new instance of ProductPhysicalElements.
	 *
	 * @param theWBEMClient
	 *            WBEMClient instance associated with this object.
	 * @param theCIMInstance
	 *            CIMInstance instance associated with this object.
	 */
	public ProductPhysicalElements(final WBEMClient theWBEMClient, final CIMInstance theCIMInstance)
	{
		// Call base class constructor
		super(theWBEMClient, theCIMInstance);

		// WS-Man clients deliver references that need converting to object paths
		if (theWBEMClient.toString().contains("WSManClient"))
			typeConversion(theCIMInstance);
		else
			setCIMInstance(theCIMInstance);
	}

	/**
	 * Returns the schema class version that this class represents.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns the list of key properties for the class.
	 */
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself; changing an element affects every instance.
		return mKeys;
	}

	/**
	 * Set the value of the Product property.
	 *
	 * @param theProduct Reference to the product. This is NOT a CIM array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setProduct(final CIMObjectPath theProduct) throws IllegalArgumentException
	{
		// Null is rejected before the instance is touched; the exception has no message.
		if (theProduct == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRODUCT, new CIMDataType("CIM_Product"), theProduct);
	}

	/**
	 * Get the value of the Product property.
	 *
	 * @return Reference to the product. This is NOT a CIM array.
	 */
	public CIMObjectPath getProduct()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRODUCT);
	}

	/**
	 * Set the value of the Component property.
	 *
	 * @param theComponent Reference to the physical component. This is NOT a CIM
	 *                array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setComponent(final CIMObjectPath theComponent) throws IllegalArgumentException
	{
		if (theComponent == null)
			throw new IllegalArgumentException();

		// Component is typed CIM_PhysicalElement while Product is CIM_Product. typeConversion uses
		// the same types, so the two must be kept in step.
		setPropertyValue(CPN_COMPONENT, new CIMDataType("CIM_PhysicalElement"), theComponent);
	}

	/**
	 * Get the value of the Component property.
	 *
	 * @return Reference to the physical component. This is NOT a CIM array.
	 */
	public CIMObjectPath getComponent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COMPONENT);
	}

	/**
	 * Performs class-specific initialization; nothing is needed here.
	 *
	 * @param theHandle
	 *            Provider handle.
	 * @exception WBEMException
	 *                If an error occurs during initialization.
	 */
	public void initialize(ProviderHandle theHandle) throws WBEMException
	{
	}

	/**
	 * Converts Product and Component to CIMObjectPath values in the properties and in the object
	 * path keys. Each value is read twice, so a string is parsed twice. An unconvertible reference
	 * becomes null in both places.
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(final CIMInstance theCIMInstance)
	{
		CIMInstance tempInst;

		// handle the CIM_ProductPhysicalElements's properties
		CIMProperty<?>[] propList =
		{ new CIMProperty<CIMObjectPath>(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_PRODUCT)),
				  new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(theCIMInstance, CPN_COMPONENT)) };

		/*
		 * call deriveInstance method of CIMInstance to change out the properties
		 */
		tempInst = theCIMInstance.deriveInstance(propList);

		/*
		 * handle the object path separately for property conversion
		 */
		CIMProperty<?>[] keyProps =
		{ new CIMProperty<CIMObjectPath>(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_PRODUCT)),
				  new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(theCIMInstance, CPN_COMPONENT)) };

		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path; only the keys are replaced.
		CIMObjectPath op = theCIMInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied after the properties so the result carries both. It replaces the
		// instance handed to the base constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null if the property is missing or its value cannot become an object path. A
	 * CIMObjectPath value passes through; anything else is cast to String and parsed.
	 */
	private CIMObjectPath getCIMObjectPathValue(final CIMInstance theCIMInstance, final String thePropName)
	{
		CIMObjectPath propertyValue = null;

		final CIMProperty<?> property = theCIMInstance.getProperty(thePropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
			else
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);

				}
				catch (Throwable th)
				{
					// A failed cast or parse is only printed, and null is returned.
					th.printStackTrace();
				}

		}
		return propertyValue;
	}
}
