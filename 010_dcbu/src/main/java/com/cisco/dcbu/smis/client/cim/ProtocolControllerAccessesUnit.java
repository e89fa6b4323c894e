/*
 * Wraps one CIM association instance that links a protocol controller (Antecedent) to a logical
 * device (Dependent), and gives typed get and set access to its properties. The constructor
 * chooses how the instance is stored. For a client whose string form contains WSManClient, it
 * passes the instance through typeConversion, which turns string values into object paths and
 * UnsignedInteger16 values and rebuilds the object path keys. For any other client, the instance
 * is stored unchanged. Getters cast values read from mCimInstance, and setters reject null before
 * passing the name, CIM type and value to the inherited setPropertyValue.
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

public class ProtocolControllerAccessesUnit extends CIMBase implements CIM_ProtocolControllerAccessesUnit
{

	/** The version of this class. */
	private static final String mClassVersion = "2.8.0";

	/** String array of the key attributes. */
	private static final String mKeys[] =
	{ ProtocolControllerAccessesUnit.CPN_ANTECEDENT,
	ProtocolControllerAccessesUnit.CPN_DEPENDENT };

	public ProtocolControllerAccessesUnit(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class gets the raw instance first; the branch below then always hands
		// setCIMInstance either that instance or its converted form.
		super(pWBEMClient, pCIMInstance);

		// Only the substring "WSManClient" in toString selects the branch, so any other client
		// takes the else path and its instance is stored as received.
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
		// Callers get the shared static array, not a copy, so writing into it changes the result
		// for every instance.
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		// Null is refused before anything is written, so this setter can never clear the
		// reference.
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}

		// The reference is typed with the class name of the referenced end, not as a plain string.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setTargetControllerNumber(String pTargetControllerNumber) throws IllegalArgumentException
	{
		if (pTargetControllerNumber == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TARGETCONTROLLERNUMBER, CIMDataType.STRING_T, pTargetControllerNumber);
	}

	public String getTargetControllerNumber()
	{
		return (String) mCimInstance.getPropertyValue(CPN_TARGETCONTROLLERNUMBER);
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

		// UnsignedInteger16 holds only 0 to 65535, so values outside that range cannot reach this
		// call.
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
	 * The key names are compile-time constants, so mKeys can name them above their declarations
	 * and still sees their values.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";

	private static final String CPN_DEPENDENT = "Dependent";

	private static final String CPN_TARGETCONTROLLERNUMBER = "TargetControllerNumber";

	private static final String CPN_DEVICENUMBER = "DeviceNumber";

	private static final String CPN_ACCESSPRIORITY = "AccessPriority";

	private static final String CPN_ACCESSSTATE = "AccessState";

	private void typeConversion(CIMInstance pInstance)
	{
		// Builds typed replacements for four properties only; TargetControllerNumber and
		// DeviceNumber are not among them.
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

		// A helper that fails returns null, so the property is still listed with a null value
		// rather than dropped.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps =
		{
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"),
					getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
					getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, and only the key list differs.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The new path is set on the instance already carrying the typed properties, so the stored
		// instance holds both changes.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null if the property is missing, and returns the value as is if it is already a
	 * CIMObjectPath. Otherwise it casts the value to String and parses it with the CIMObjectPath
	 * string constructor.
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
					// Any failure, such as ClassCastException for a non-string value or a parse
					// error, is printed and swallowed, leaving the result null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Uses the same lookup for uint16 values: a String "5" becomes UnsignedInteger16 5, while
	 * "70000" is outside 0 to 65535, fails in the constructor and yields null.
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
