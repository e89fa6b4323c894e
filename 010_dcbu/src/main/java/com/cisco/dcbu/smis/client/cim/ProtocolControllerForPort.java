/*
 * Wraps a CIM association instance that links a protocol controller (Antecedent) to a logical port
 * (Dependent), with typed access to both references and to device number, access priority and
 * access state. The constructor sends the instance through typeConversion when the client's
 * toString contains WSManClient. typeConversion parses string values into object paths and
 * UnsignedInteger16 and rebuilds the object path with typed keys. For other clients, the instance
 * is stored unchanged. Setters refuse null and call the inherited setPropertyValue, and getters
 * cast values from mCimInstance.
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

public class ProtocolControllerForPort extends CIMBase implements CIM_ProtocolControllerForPort
{

	/** The version of this class. */
	private static final String mClassVersion = "2.8.0";

	/** String array of the key attributes. */
	private static final String mKeys[] =
	{ ProtocolControllerForPort.CPN_ANTECEDENT,
	ProtocolControllerForPort.CPN_DEPENDENT };

	public ProtocolControllerForPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		// The branch is decided only by this substring of the client's string form; any other
		// client keeps the instance as received.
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
		// The shared static array is returned directly, so changes by a caller are seen by all
		// instances.
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}

		// Dependent is typed as a reference to CIM_LogicalPort here and in typeConversion, not
		// CIM_LogicalDevice.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalPort"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		// Throws ClassCastException if the stored value is not a CIMObjectPath.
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

		// UnsignedInteger16 already limits the value to 0 to 65535.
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
	 * Compile-time constants, so mKeys can refer to them above their declarations.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";

	private static final String CPN_DEPENDENT = "Dependent";

	private static final String CPN_DEVICENUMBER = "DeviceNumber";

	private static final String CPN_ACCESSPRIORITY = "AccessPriority";

	private static final String CPN_ACCESSSTATE = "AccessState";

	private void typeConversion(CIMInstance pInstance)
	{
		// Rebuilds the two references and the two uint16 properties; DeviceNumber is not
		// converted.
		CIMProperty<?>[] propList =
		{
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"),
					getCIMObjectPathValue(pInstance, "Antecedent")),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalPort"),
					getCIMObjectPathValue(pInstance, "Dependent")),

			new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, "AccessPriority")),
			new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, "AccessState")) };

		// A failed helper leaves its property in the list with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps =
		{
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"),
					getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalPort"),
					getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// Copies every part of the original path except the keys, which are replaced by the typed
		// Antecedent and Dependent references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Applying the path to tempInst keeps the typed properties, so the stored instance holds
		// both changes.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A missing property gives null, and a CIMObjectPath value is returned as is. Any other value
	 * is cast to String and parsed.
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
					// A ClassCastException or a parse error is printed and swallowed, and null is
					// returned.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for uint16: "2" gives UnsignedInteger16 2, while "70000" is out of range and
	 * gives null.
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
