/*
 * Wraps one CIM instance whose two handled properties are key references: Antecedent, of type
 * CIM_PhysicalConnector, and Dependent, of type CIM_NetworkAdapter. The constructor stores the
 * instance as given unless the client is a WS-Man client. In that case typeConversion parses
 * string-valued references into object paths, rebuilds the object path from them and stores that
 * derived instance instead.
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

public class AdapterActiveConnection extends CIMBase implements CIM_AdapterActiveConnection
{

	private final static String mClassVersion = "2.10.0";
	/**
	 * Key names, matching the two properties that typeConversion uses to rebuild the object path.
	 */
	private final static String[] mKeys = { "Antecedent", "Dependent", };

	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";

	public AdapterActiveConnection(WBEMClient wbemClient, CIMInstance aCimInstance)
	{
		super(wbemClient, aCimInstance);
		// WS-Man instances may carry property values as strings; convert them to typed values
		if (wbemClient.toString().contains("WSManClient"))
		{
			typeConversion(aCimInstance);
		}
		else
		{
			setCIMInstance(aCimInstance);
		}
	}

    public String getClassVersion()
    {
        return mClassVersion;
    }

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	public void setAntecedent(CIMObjectPath val) throws IllegalArgumentException
	{
		// Null is rejected before anything is written. setDependent does the same.
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), val);
	}

	public CIMObjectPath getAntecedent()
	{
		// Throws ClassCastException if the stored value is not an object path, such as a string
		// kept from a non-WS-Man instance.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath val) throws IllegalArgumentException
	{
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_NetworkAdapter"), val);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Does nothing.
	 */
	public void initialize(ProviderHandle handle) throws WBEMException
	{

	}

	private void typeConversion(CIMInstance aCimInstance)
	{
		// Both properties are keys, so propList and keyProps below hold the same two conversions.
		// Each helper call parses the value again.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty("Antecedent", new CIMDataType("CIM_PhysicalConnector"),
		                    getCIMObjectPathValue(aCimInstance, "Antecedent")),
		    new CIMProperty("Dependent", new CIMDataType("CIM_NetworkAdapter"),
					    getCIMObjectPathValue(aCimInstance, "Dependent")) };
		CIMInstance tempInst = aCimInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty("Antecedent", new CIMDataType("CIM_PhysicalConnector"),
		                    getCIMObjectPathValue(aCimInstance, "Antecedent")),
		    new CIMProperty("Dependent", new CIMDataType("CIM_NetworkAdapter"),
					    getCIMObjectPathValue(aCimInstance, "Dependent")) };
		CIMObjectPath op = aCimInstance.getObjectPath();
		// The derived path keeps every part of the incoming path except its keys, which become the
		// converted references. A reference that failed to parse is null there.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance aCimInstance, String aPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property)
		{
			// Any value that is not already a path is cast to String and parsed. A wrong-typed
			// value or a rejected string is caught and printed and gives null, as does a missing
			// property.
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
