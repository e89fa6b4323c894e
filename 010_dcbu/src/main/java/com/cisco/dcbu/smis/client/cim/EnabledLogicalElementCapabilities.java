/*
 * Wraps one CIM_EnabledLogicalElementCapabilities instance, keyed by InstanceID, with typed
 * getters and setters over mCimInstance. The constructor sends instances from a client whose
 * toString names WSManClient through typeConversion. That step parses ElementNameEditSupported,
 * MaxElementNameLen and RequestedStatesSupported from strings into CIM types and rebuilds the
 * object path with InstanceID as its one key. Other instances are stored unchanged. Getters cast
 * straight out of mCimInstance, so WS-Man data depends on that conversion having run first.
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

/**
 * Single concrete class for CIM_EnabledLogicalElementCapabilities.
 */
public class EnabledLogicalElementCapabilities extends CIMBase implements
		CIM_EnabledLogicalElementCapabilities
{

	/**
	 * Constant returned by getClassVersion and not otherwise used here.
	 */
	private static final String mClassVersion = "2.14.0";

	// Property Names
	private static final String CPN_ELEMENTNAMEEDITSUPPORTED = "ElementNameEditSupported";
	private static final String CPN_MAXELEMENTNAMELEN = "MaxElementNameLen";
	private static final String CPN_REQUESTEDSTATESSUPPORTED = "RequestedStatesSupported";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * The single key name, returned by getKeyPropertyNames; it matches the one key that
	 * typeConversion places on the rebuilt path.
	 */
	private static final String[] mKeys =
		{ CPN_INSTANCEID, };

	/**
	 * Instances read through a WS-Man client get their property values
	 * converted to CIM types first.
	 */
	public EnabledLogicalElementCapabilities(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Both branches end in setCIMInstance, so the getters read whichever instance was stored
		// here.
		if(pWBEMClient.toString().contains("WSManClient"))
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

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setElementNameEditSupported(Boolean pElementNameEditSupported)
			throws IllegalArgumentException
	{
		// Boolean.FALSE is stored like TRUE; only null is refused.
		if(pElementNameEditSupported != null)
		{
			setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED,
					CIMDataType.BOOLEAN_T, pElementNameEditSupported);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public Boolean getElementNameEditSupported()
	{
		// An absent property gives null, so unboxing the result into a primitive boolean would
		// throw NullPointerException.
		return (Boolean) mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED);
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen)
			throws IllegalArgumentException
	{
		if(pMaxElementNameLen != null)
		{
			setPropertyValue(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T,
					pMaxElementNameLen);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public UnsignedInteger16 getMaxElementNameLen()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN);
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setRequestedStatesSupported(
			UnsignedInteger16[] pRequestedStatesSupported)
			throws IllegalArgumentException
	{
		if(pRequestedStatesSupported != null)
		{
			// An empty array passes the check and is stored as an empty list of supported states.
			setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED,
					CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public UnsignedInteger16[] getRequestedStatesSupported()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED);
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException
	{
		if(pInstanceID != null)
		{
			// This sets the InstanceID property only; the key on the object path built in
			// typeConversion is not touched.
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException
	{
		if(pElementName != null)
		{
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
					pElementName);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption != null)
		{
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException
	{
		if(pDescription != null)
		{
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
					pDescription);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see CIM_EnabledLogicalElementCapabilities
	 */
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


/**
 * The body is empty, so calling it changes nothing in the wrapped instance.
 */
public void initialize(ProviderHandle pHandle) throws javax.wbem.WBEMException
{

}
	

	/**
	 * Converts string-typed property values into their CIM types and derives
	 * a new instance and object path from them.
	 */
 	private void typeConversion(CIMInstance pInstance)
	{
		// Only these three properties are rebuilt with CIM types; the string properties
		// InstanceID, ElementName, Caption and Description are not in this list.
		CIMProperty[] propList =
				{
				new CIMProperty(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED)),
				new CIMProperty(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MAXELEMENTNAMELEN)),
				new CIMProperty(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDSTATESSUPPORTED)),

				};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Unlike the original path's keys, the rebuilt path carries one InstanceID key read from
		// the instance property; if that property is absent or not a String, the key's value is
		// null.
		CIMProperty[] keyProps =
				{
				new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
				};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The stored instance carries both the converted values and the path with the rebuilt key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true while
	 * "yes" or "1" gives false rather than null; a null string or a non-String value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,
			String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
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

	/**
	 * Same rules as in the element class: "3" gives 3, while an unparsable, out-of-range or
	 * non-String value prints its trace and returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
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

	/**
	 * Accepts a typed array, a String array or a single String. A bad element makes the result
	 * null. Example: {"2","x"} and "x" alone both give null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String strValueArr[] = (String[]) property.getValue();
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Conversion keeps order and length, so {"2","5"} gives [2, 5].
							for(int ndx=0;ndx<propertyValue.length;ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
					String strValue = (String) property.getValue();
					// A lone String such as "4" becomes the one-element array [4].
					propertyValue = new UnsignedInteger16[1];
					propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					th.printStackTrace();
					// Resetting to null discards a half-filled array, so callers never see null
					// slots from a failed element.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the value only when it is a String or null; "abc" gives "abc", while any other type
	 * fails the cast, prints its trace and gives null.
	 */
	private String getStringValue(CIMInstance pInstance,
			String pPropName)
	{
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property)
		{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = strValue;
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
		}
		return propertyValue;
	}
	
}
