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
 * Client-side wrapper for CIM_ProductPhysicalComponent instances.
 */
public class ProductPhysicalComponent extends CIMBase implements CIM_ProductPhysicalComponent
{
	/* The class version supported by this source */
	private static final String mClassVersion = "2.7.0";

	/* property names */
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";

	/**
	 * These names are used both to read the received properties and as key names in the rebuilt
	 * object path, so they must match the CIM property names exactly.
	 */
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	/*
	 * List of property names that compose the 'key' of this instance.
	 */
	private static final String[] mKeys = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT };

	/**
	 * Creates a new instance of ProductPhysicalComponent.
	 *
	 * @param theWBEMClient
	 *            WBEMClient instance associated with this object.
	 * @param theCIMInstance
	 *            CIMInstance instance associated with this object.
	 */
	public ProductPhysicalComponent(final WBEMClient theWBEMClient, final CIMInstance theCIMInstance)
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
	 * Set the value of the GroupComponent property.
	 *
	 * @param theGroupComponent Reference to the product. This is NOT a CIM array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setGroupComponent(final CIMObjectPath theGroupComponent) throws IllegalArgumentException
	{
		// Null is rejected before the instance is touched; the exception carries no message.
		if (theGroupComponent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Product"), theGroupComponent);
	}

	/**
	 * Get the value of the GroupComponent property.
	 *
	 * @return Reference to the product. This is NOT a CIM array.
	 */
	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * Set the value of the PartComponent property.
	 *
	 * @param thePartComponent Reference to the physical component. This is NOT a CIM
	 *                array.
	 * @exception IllegalArgumentException
	 *                Thrown if an illegal value is passed as an argument.
	 */
	public void setPartComponent(final CIMObjectPath thePartComponent) throws IllegalArgumentException
	{
		if (thePartComponent == null)
			throw new IllegalArgumentException();

		// PartComponent is typed CIM_PhysicalElement, not CIM_Product like GroupComponent.
		// typeConversion uses the same types, so the two must be changed together.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalElement"), thePartComponent);
	}

	/**
	 * Get the value of the PartComponent property.
	 *
	 * @return Reference to the physical component. This is NOT a CIM array.
	 */
	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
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
	 * Gives both references CIMObjectPath values in the properties and in the object path keys,
	 * each with its own reference type. Each value is read twice, so a string is parsed twice and
	 * a failure is printed twice. An unconvertible reference becomes null in both places.
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(final CIMInstance theCIMInstance)
	{
		CIMInstance tempInst;

		// handle the CIM_ProductPhysicalComponent's properties
		CIMProperty<?>[] propList =
		{ new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_GROUPCOMPONENT)),
				  new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(theCIMInstance, CPN_PARTCOMPONENT)) };

		/*
		 * call deriveInstance method of CIMInstance to change out the properties
		 */
		tempInst = theCIMInstance.deriveInstance(propList);

		/*
		 * handle the object path separately for property conversion
		 */
		CIMProperty<?>[] keyProps =
		{ new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(theCIMInstance, CPN_GROUPCOMPONENT)),
				  new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(theCIMInstance, CPN_PARTCOMPONENT)) };

		// Everything but the key properties is carried over from the received path.
		CIMObjectPath op = theCIMInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied after the properties, so the stored instance holds converted
		// properties and the rebuilt path. It replaces the instance handed to the base
		// constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or cannot be turned into an object path. A
	 * CIMObjectPath value is returned unchanged; any other value is cast to String and parsed.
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
					// Any failure, including a value that is neither a CIMObjectPath nor a String,
					// is only printed; the caller gets null.
					th.printStackTrace();
				}

		}
		return propertyValue;
	}

}
