/*
 * Wraps one CIM instance that links two service access points, Antecedent and Dependent, both key
 * references of type CIM_ServiceAccessPoint, and adds a traffic type, an other-traffic description
 * and a direction flag, with typed getters and setters that reject null. The constructor picks
 * what to store from the client. A WS-Man client sends the instance through typeConversion, which
 * uses the three private helpers to parse string-valued properties into object paths,
 * UnsignedInteger16 and Boolean, rebuilds the object path from the converted keys and stores the
 * result. Any other client's instance is stored as given. Getters read mCimInstance from the base
 * class and cast. Setters write through the base class's setPropertyValue.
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

public class ActiveConnection extends CIMBase implements CIM_ActiveConnection
{

	private final static String mClassVersion = "2.10.0";
	/**
	 * Key property names, in the same order as the key properties typeConversion builds for the
	 * object path. getKeyPropertyNames hands out this array itself, so a caller that writes into
	 * it changes it for every instance.
	 */
	private final static String[] mKeys = { "Antecedent", "Dependent", };

	private final static String CPN_ANTECEDENT = "Antecedent";
	private final static String CPN_DEPENDENT = "Dependent";
	private final static String CPN_TRAFFICTYPE = "TrafficType";
	private final static String CPN_OTHERTRAFFICDESCRIPTION = "OtherTrafficDescription";
	private final static String CPN_ISUNIDIRECTIONAL = "IsUnidirectional";

	public ActiveConnection(WBEMClient wbemClient, CIMInstance aCimInstance)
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
		// Null is rejected before anything is written, so the stored instance is left unchanged.
		// Every setter in this class does the same.
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ServiceAccessPoint"), val);
	}

	public CIMObjectPath getAntecedent()
	{
		// The cast throws ClassCastException if the stored value is not an object path, such as a
		// string kept from an instance that did not go through typeConversion.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath val) throws IllegalArgumentException
	{
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), val);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setTrafficType(UnsignedInteger16 val) throws IllegalArgumentException
	{
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TRAFFICTYPE, CIMDataType.UINT16_T, val);
	}

	public UnsignedInteger16 getTrafficType()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRAFFICTYPE);
	}

	public void setOtherTrafficDescription(String val) throws IllegalArgumentException
	{
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERTRAFFICDESCRIPTION, CIMDataType.STRING_T, val);
	}

	public String getOtherTrafficDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERTRAFFICDESCRIPTION);
	}

	public void setIsUnidirectional(Boolean val) throws IllegalArgumentException
	{
		if (val == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ISUNIDIRECTIONAL, CIMDataType.BOOLEAN_T, val);
	}

	public Boolean getIsUnidirectional()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISUNIDIRECTIONAL);
	}

	/**
	 * Does nothing; no provider state is set up here.
	 */
	public void initialize(ProviderHandle handle) throws WBEMException
	{

	}

	private void typeConversion(CIMInstance aCimInstance)
	{
		// OtherTrafficDescription is not in this list, so it keeps whatever value and type the
		// incoming instance had. A helper that cannot convert a value gives null, so that property
		// is written as null rather than left out.
		CIMProperty<?>[] propList = new CIMProperty[] {
			new CIMProperty("Antecedent", new CIMDataType("CIM_ServiceAccessPoint"),
		                    getCIMObjectPathValue(aCimInstance, "Antecedent")),
		    new CIMProperty("Dependent", new CIMDataType("CIM_ServiceAccessPoint"),
					    getCIMObjectPathValue(aCimInstance, "Dependent")),
		    new CIMProperty("TrafficType", CIMDataType.UINT16_T, getUnsignedInteger16Value(aCimInstance, "TrafficType")),
		    new CIMProperty("IsUnidirectional", CIMDataType.BOOLEAN_T, getBooleanValue(aCimInstance, "IsUnidirectional"))};
		CIMInstance tempInst = aCimInstance.deriveInstance(propList);
		// Key values are read and converted a second time. A key that fails to parse prints its
		// stack trace twice and is null in both the properties and the object path.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty("Antecedent", new CIMDataType("CIM_ServiceAccessPoint"),
		                    getCIMObjectPathValue(aCimInstance, "Antecedent")),
		    new CIMProperty("Dependent", new CIMDataType("CIM_ServiceAccessPoint"),
					    getCIMObjectPathValue(aCimInstance, "Dependent")) };
		CIMObjectPath op = aCimInstance.getObjectPath();
		// The new path keeps scheme, host, port, namespace, class name and XML schema name from
		// the incoming path and swaps in only the typed keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// Only the second derived instance is stored, since it carries both the typed properties
		// and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance aCimInstance, String aPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property)
		{
			// A value already typed as an object path is returned as is. Anything else is treated
			// as a string holding a path and parsed.
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					// A value of another type makes this cast throw ClassCastException, and a
					// string the CIMObjectPath constructor rejects throws too. Both are caught,
					// the stack trace is printed, and null is returned.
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

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance aCimInstance, String aPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property)
		{
			// A string such as "5" is parsed to 5. A string the UnsignedInteger16 constructor
			// rejects, such as "abc", is caught like a wrong-typed value: the stack trace is
			// printed and null is returned.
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

	/**
	 * Any string other than "true" (in any case), such as "yes" or "1", gives false, not null. A
	 * missing property, a null value or a value of another type gives null.
	 */
	private Boolean getBooleanValue(CIMInstance aCimInstance, String aPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = aCimInstance.getProperty(aPropName);
		if (null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// The explicit null check keeps a null value as null, because the Boolean
					// constructor would turn null into false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
