/*
 * Wraps one CIM_SwitchPortStaticForwarding association, whose only properties are its two
 * reference keys, Antecedent and Dependent. Setters reject null and pass the path with its
 * reference type to the inherited setPropertyValue; getters cast values from mCimInstance. For a
 * client whose toString contains "WSManClient", typeConversion turns both references from strings
 * into CIMObjectPath values, in the instance and in its object path, before the instance is
 * stored. Any other client's instance is stored as given.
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

public class SwitchPortStaticForwarding extends CIMBase implements CIM_SwitchPortStaticForwarding
{

	private static final String mClassVersion = "2.6.0";

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * The same two names serve as the path keys in typeConversion; this shared static array is
	 * returned to callers and must stay unchanged.
	 */
	private static final String[] mKeys =
	{ CPN_ANTECEDENT, CPN_DEPENDENT };

	/**
	 * Passes the raw instance to the superclass, then stores either the converted or the original
	 * one depending on the client's string form.
	 */
	public SwitchPortStaticForwarding(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * @return Version number of DMTF class as a three part String "Major.Minor.Update"
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * @return Array of key property names as defined by the DMTF CIM model.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null) throw new IllegalArgumentException();
		// Dependent must point at a CIM_StaticForwardingEntry, while Antecedent points at a
		// CIM_SwitchPort.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_StaticForwardingEntry"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{}

	private void typeConversion(CIMInstance pInstance)
	{
		// all String props to be a CIMObjectPath
		CIMProperty<?>[] propList = {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_StaticForwardingEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Both references are parsed again for the object path; a reference that fails to parse
		// becomes a null-valued key.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_StaticForwardingEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

		// Objectpath keys
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op
			.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Keeps an existing CIMObjectPath, otherwise parses the String form; returns null when the
	 * property is missing or when the cast or parse throws, after printing the trace.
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
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
}
