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
 * Client-side wrapper for CIM_ProductFRU instances.
 */
public class ProductFRU extends CIMBase implements CIM_ProductFRU
{
	/* The class version supported by this source */
	private static final String mClassVersion = "2.6.0";

	/* property names */
	private static final String CPN_PRODUCT = "Product";
	/**
	 * These names are used both to read the received properties and as key names in the rebuilt
	 * object path, so they must match the CIM property names exactly.
	 */
	private static final String CPN_FRU = "FRU";

	/*
	 * List of property names that compose the 'key' of this instance.
	 */
	private static final String[] mKeys = { CPN_PRODUCT, CPN_FRU };

	/**
	 * Creates a new instance of ProductFRU.
	 *
	 * @param theWBEMClient
	 *            WBEMClient instance associated with this object.
	 * @param theCIMInstance
	 *            CIMInstance instance associated with this object.
	 */
	public ProductFRU(final WBEMClient theWBEMClient, final CIMInstance theCIMInstance)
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
	 * @param theProduct Reference to the Product. This is NOT a CIM array.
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
	 * @return Reference to the Product. This is NOT a CIM array.
	 */
	public CIMObjectPath getProduct()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRODUCT);
	}

	/**
	 * Set the value of the FRU property.
	 *
	 * @param theFRU Reference to the FRU. This is NOT a CIM array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setFRU(final CIMObjectPath theFRU) throws IllegalArgumentException
	{
		if (theFRU == null)
			throw new IllegalArgumentException();

		// Unlike Product, this reference is typed CIM_FRU, matching the type used in
		// typeConversion.
		setPropertyValue(CPN_FRU, new CIMDataType("CIM_FRU"), theFRU);
	}

	/**
	 * Get the value of the FRU property.
	 *
	 * @return Reference to the FRU. This is NOT a CIM array.
	 */
	public CIMObjectPath getFRU()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FRU);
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
	 * Gives both references CIMObjectPath values in the properties and in the object path keys.
	 * Each value is read twice, so a string is parsed twice. An unconvertible reference ends up
	 * null in both places.
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(final CIMInstance theCIMInstance)
	{
		CIMInstance tempInst;

		// handle the CIM_ProductFRU's properties
		CIMProperty<?>[] propList =
		{ new CIMProperty<CIMObjectPath>(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_PRODUCT)),
				  new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(theCIMInstance, CPN_FRU)) };

		tempInst = theCIMInstance.deriveInstance(propList);

		// handle the object path separately for property conversion
		CIMProperty<?>[] keyProps =
		{ new CIMProperty<CIMObjectPath>(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_PRODUCT)),
				  new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(theCIMInstance, CPN_FRU)) };

		// Everything except the key properties is copied from the received path.
		CIMObjectPath op = theCIMInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied after the properties so the stored instance carries both. It
		// replaces the instance handed to the base constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null if the property is absent or its value cannot become an object path. A
	 * CIMObjectPath value passes through unchanged; anything else is cast to String and parsed.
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
					// A failed cast or parse is only printed; the caller receives null.
					th.printStackTrace();
				}
		}
		return propertyValue;
	}
}
