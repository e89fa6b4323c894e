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
 * Client-side wrapper for CIM_ProductParentChild instances.
 */
public class ProductParentChild extends CIMBase implements CIM_ProductParentChild
{
	/* The class version supported by this source */
	private static final String mClassVersion = "2.7.0";

	/* property names */
	private static final String CPN_PARENT = "Parent";

	/**
	 * These names serve both for reading the received properties and as key names in the rebuilt
	 * object path, so they must match the CIM property names exactly.
	 */
	private static final String CPN_CHILD = "Child";

	/*
	 * List of property names that compose the 'key' of this instance.
	 */
	private static final String[] mKeys = { CPN_PARENT, CPN_CHILD };

	/**
	 * Creates a new instance of ProductParentChild.
	 *
	 * @param theWBEMClient
	 *            WBEMClient instance associated with this object.
	 * @param theCIMInstance
	 *            CIMInstance instance associated with this object.
	 */
	public ProductParentChild(final WBEMClient theWBEMClient, final CIMInstance theCIMInstance)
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
		// Returns the shared static array itself; changing an element changes the key list for
		// every instance.
		return mKeys;
	}

	/**
	 * Set the value of the Parent property.
	 *
	 * @param theParent Reference to the parent product. This is NOT a CIM array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setParent(final CIMObjectPath theParent) throws IllegalArgumentException
	{
		// Null is rejected before the instance is touched; the exception has no message.
		if (theParent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PARENT, new CIMDataType("CIM_Product"), theParent);
	}

	/**
	 * Get the value of the Parent property.
	 *
	 * @return Reference to the parent product. This is NOT a CIM array.
	 */
	public CIMObjectPath getParent()
	{
		// Throws ClassCastException if the stored value is not a CIMObjectPath.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARENT);
	}

	/**
	 * Set the value of the Child property.
	 *
	 * @param theChild Reference to the child product. This is NOT a CIM array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setChild(final CIMObjectPath theChild) throws IllegalArgumentException
	{
		if (theChild == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CHILD, new CIMDataType("CIM_Product"), theChild);
	}

	/**
	 * Get the value of the Child property.
	 *
	 * @return Reference to the child product. This is NOT a CIM array.
	 */
	public CIMObjectPath getChild()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_CHILD);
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
	 * Converts both references, Parent and Child, to CIMObjectPath values typed CIM_Product, in
	 * the properties and in the object path keys. Each value is read twice, so a string is parsed
	 * twice. An unconvertible reference becomes null in both places.
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(final CIMInstance theCIMInstance)
	{
		CIMInstance tempInst;

		// handle the CIM_ProductParentChild's properties
		CIMProperty<?>[] propList =
		{ new CIMProperty<CIMObjectPath>(CPN_PARENT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_PARENT)),
				  new CIMProperty<CIMObjectPath>(CPN_CHILD, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_CHILD)) };

		/*
		 * call deriveInstance method of CIMInstance to change out the properties
		 */
		tempInst = theCIMInstance.deriveInstance(propList);

		/*
		 * handle the object path separately for property conversion
		 */
		CIMProperty<?>[] keyProps =
		{ new CIMProperty<CIMObjectPath>(CPN_PARENT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_PARENT)),
				  new CIMProperty<CIMObjectPath>(CPN_CHILD, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_CHILD)) };

		// Scheme, host, port, namespace, class name and XML schema name are kept from the received
		// path; only the keys change.
		CIMObjectPath op = theCIMInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied after the properties so the result has both. It replaces the
		// instance handed to the base constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null if the property is missing or its value cannot become an object path. A
	 * CIMObjectPath value is returned as is; any other value is cast to String and parsed.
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
