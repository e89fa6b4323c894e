/*
 * Wraps a CIM association instance that ties a protocol controller (Antecedent) to a logical
 * device (Dependent), with typed access to the two references and to device number, access
 * priority and access state. On construction, a client whose toString contains WSManClient sends
 * the instance through typeConversion, which parses string values into object paths and
 * UnsignedInteger16 and rebuilds the path keys; any other client's instance is kept unchanged.
 * Getters cast values out of mCimInstance, and setters refuse null before calling the inherited
 * setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ProtocolControllerForDevice extends CIMBase implements CIM_ProtocolControllerForDevice
{

	/** The version of this class. */
	private static final String mClassVersion = "2.8.1000";

	/** String array of the key attributes. */
	private static final String mKeys[] =
	{ ProtocolControllerForDevice.CPN_ANTECEDENT,
	ProtocolControllerForDevice.CPN_DEPENDENT };

	public ProtocolControllerForDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		// The branch depends only on this substring of the client's string form; every other
		// client stores the instance as received.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}

	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		// This is the static array itself, so a caller that changes an element changes it for
		// every instance.
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}

		// Antecedent is typed as a reference to CIM_ProtocolController, the same type
		// typeConversion uses for it.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		// Throws ClassCastException if the stored value is not an object path.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}

		// Dependent is typed as a reference to CIM_LogicalDevice, matching the key built in
		// typeConversion.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setDeviceNumber(String pDeviceNumber) throws IllegalArgumentException
	{
		if (pDeviceNumber == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEVICENUMBER, CIMDataType.STRING_T, pDeviceNumber);
	}

	public String getDeviceNumber()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DEVICENUMBER);
	}

	public void setAccessPriority(UnsignedInteger16 pAccessPriority) throws IllegalArgumentException
	{
		if (pAccessPriority == null)
		{
			throw new IllegalArgumentException();
		}

		// Range 0 to 65535 is guaranteed by UnsignedInteger16 before this call.
		setPropertyValue(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, pAccessPriority);
	}

	public UnsignedInteger16 getAccessPriority()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSPRIORITY);
	}

	public void setAccessState(UnsignedInteger16 pAccessState) throws IllegalArgumentException
	{
		if (pAccessState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ACCESSSTATE, CIMDataType.UINT16_T, pAccessState);
	}

	public UnsignedInteger16 getAccessState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSSTATE);
	}

	/** This method does nothing. */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		return;
	}

	/**
	 * As compile-time constants, these names are usable by mKeys even though they are declared
	 * after it.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";

	private static final String CPN_DEPENDENT = "Dependent";

	private static final String CPN_DEVICENUMBER = "DeviceNumber";

	private static final String CPN_ACCESSPRIORITY = "AccessPriority";

	private static final String CPN_ACCESSSTATE = "AccessState";

	private void typeConversion(CIMInstance pInstance)
	{
		// Only the two references and the two uint16 properties are rebuilt; DeviceNumber is not
		// in this list.
		CIMProperty<?>[] propList =
		{
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"),
					getCIMObjectPathValue(pInstance, "Antecedent")),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
					getCIMObjectPathValue(pInstance, "Dependent")),

			new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, "AccessPriority")),
			new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, "AccessState")) };

		// A property whose helper failed is carried with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps =
		{
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"),
					getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
					getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// All parts of the original path are kept except the keys, which become the two typed
		// references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving from tempInst keeps the typed properties and attaches the new path in one
		// stored instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null for a missing property, returns a CIMObjectPath value unchanged, and parses
	 * anything else as a string.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					// A non-string value causes a ClassCastException and an unparsable string
					// causes a parse error; both are printed and the result stays null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for uint16: "3" gives UnsignedInteger16 3, and "-1" or "65536" fail the range
	 * check and give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
