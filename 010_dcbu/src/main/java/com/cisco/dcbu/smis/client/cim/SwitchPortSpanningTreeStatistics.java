/*
 * Wraps one CIM_SwitchPortSpanningTreeStatistics instance. Getters cast values read from the
 * inherited mCimInstance, and setters reject null before passing name, CIM type and value to the
 * inherited setPropertyValue. When the client's toString contains "WSManClient", the constructor
 * runs typeConversion, which turns ForwardTransitions into an UnsignedInteger32 and rebuilds the
 * object path from six string key properties; otherwise the instance is stored as given. Two
 * private helpers feed that conversion and return null instead of throwing when a property is
 * missing or its value cannot be read as the wanted type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Class SwitchPortSpanningTreeStatistics
 */
public class SwitchPortSpanningTreeStatistics extends CIMBase implements CIM_SwitchPortSpanningTreeStatistics
{

	private static final String mClassVersion = "2.7.0";

	private static final String CPN_FORWARDTRANSITIONS = "ForwardTransitions";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_SAPCREATIONCLASSNAME = "SAPCreationClassName";
	private static final String CPN_SAPNAME = "SAPName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Six keys, in the same order typeConversion uses for the object path; this static array is
	 * returned to every caller of getKeyPropertyNames, so its elements must stay unchanged.
	 */
	private static final String[] mKeys =
	{ CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_SAPCREATIONCLASSNAME, CPN_SAPNAME, CPN_CREATIONCLASSNAME, CPN_NAME };

	/**
	 * Calls the superclass with the raw instance, then stores either the converted or the original
	 * one through setCIMInstance.
	 */
	public SwitchPortSpanningTreeStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		// Detection rests only on the client's toString text; without a match, ForwardTransitions
		// must already be an UnsignedInteger32 or getForwardTransitions will fail its cast.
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

	/**
	 * ForwardTransitions is the only numeric property; every other property in this class is a
	 * string.
	 */
	public void setForwardTransitions(UnsignedInteger32 pForwardTransitions) throws IllegalArgumentException
	{
		if (pForwardTransitions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_FORWARDTRANSITIONS, CIMDataType.UINT32_T, pForwardTransitions);
	}

	public UnsignedInteger32 getForwardTransitions()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_FORWARDTRANSITIONS);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		// Every setter throws IllegalArgumentException on null before writing, so none of them can
		// set a property to null.
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setSAPCreationClassName(String pSAPCreationClassName) throws IllegalArgumentException
	{
		if (pSAPCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, pSAPCreationClassName);
	}

	public String getSAPCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SAPCREATIONCLASSNAME);
	}

	public void setSAPName(String pSAPName) throws IllegalArgumentException
	{
		if (pSAPName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SAPNAME, CIMDataType.STRING_T, pSAPName);
	}

	public String getSAPName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SAPNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * InstanceID, Caption, Description and ElementName are not keys, and typeConversion leaves
	 * them untouched.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	 /**
	  * Empty: no set-up happens here.
	  */
	 public void initialize(ProviderHandle pHandle) throws WBEMException
	{}

    private void typeConversion(CIMInstance pInstance)
	{
		// Only ForwardTransitions needs converting; string properties already have the type their
		// getters cast to, so deriveInstance replaces just this one property.
		CIMProperty<?>[] propList = {
			new CIMProperty<UnsignedInteger32>(CPN_FORWARDTRANSITIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_FORWARDTRANSITIONS))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read as strings from the original instance; a missing key gives a key
		// property with a null value rather than an error.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_SAPCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SAPCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SAPNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SAPNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };
		// Objectpath keys
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies every part of the original path except its keys, which come from keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op
			.getXmlSchemaName());
		// The converted instance is re-derived with the rebuilt path and becomes the stored
		// instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Keeps an existing UnsignedInteger32, otherwise parses the String form. "42" becomes 42,
	 * while "4294967296" exceeds the 0 to 4294967295 range, so the constructor throws, the trace
	 * is printed and null is returned.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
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
	 * Casts the value to String; a value of another type throws ClassCastException, which is
	 * caught, printed and turned into null, the same result as an absent property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
  	{
  		String propertyValue = null;
  		CIMProperty<?> property = pInstance.getProperty(pPropName);
  		if (null != property)
  		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
  		}
  		return propertyValue;
  	}
}
