/*
 * Wraps a CIM instance describing database capabilities, with typed setters and getters for its
 * six named properties. For most clients the constructor stores the instance unchanged. For a
 * client whose string form contains WSManClient it runs typeConversion, which turns the
 * recoverability-option properties into typed arrays and rebuilds the object path with InstanceID
 * as its only key. The getters cast to the same types the setters write, so for WSMan data they
 * depend on that conversion having run.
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

	public class CommonDatabaseCapabilities extends CIMBase implements CIM_CommonDatabaseCapabilities
	{
		private static final String mClassVersion = "2.8.0";
		/**
		 * InstanceID is the only key; typeConversion uses it as the sole key of the rebuilt object
		 * path.
		 */
		private static final String[] mKeys = new String[] {"InstanceID"};

		private static final String CPN_RECOVERABILITYOPTIONS = "RecoverabilityOptions";
		private static final String CPN_OTHERRECOVERABILITYOPTIONS = "OtherRecoverabilityOptions";
		private static final String CPN_INSTANCEID = "InstanceID";
		private static final String CPN_ELEMENTNAME = "ElementName";
		private static final String CPN_CAPTION = "Caption";
		private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Wraps the given instance; values from a WSMan client are converted to their CIM types first
	 */
	public CommonDatabaseCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client's toString text alone selects conversion; any client without WSManClient in
		// that text keeps the instance as given.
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

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Set RecoverabilityOptions
	 */
	public void setRecoverabilityOptions(UnsignedInteger16[] pRecoverabilityOptions) throws IllegalArgumentException
	{
		// Null is rejected here and in every other setter, so no property can be cleared this way;
		// an empty array passes.
		if(pRecoverabilityOptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECOVERABILITYOPTIONS, CIMDataType.UINT16_ARRAY_T,pRecoverabilityOptions);
	}

	public UnsignedInteger16[] getRecoverabilityOptions()
	{
		// For WSMan data this is the converted array, which is null when the source value was
		// missing or any element failed to parse.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_RECOVERABILITYOPTIONS);
	}
	/**
	 * Set OtherRecoverabilityOptions
	 */
	public void setOtherRecoverabilityOptions(String[] pOtherRecoverabilityOptions) throws IllegalArgumentException
	{
		if(pOtherRecoverabilityOptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERRECOVERABILITYOPTIONS, CIMDataType.STRING_ARRAY_T,pOtherRecoverabilityOptions);
	}

	public String[] getOtherRecoverabilityOptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERRECOVERABILITYOPTIONS);
	}
	/**
	 * Set InstanceID
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,pInstanceID);
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	/**
	 * Set ElementName
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,pElementName);
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	/**
	 * Set Caption
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T,pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	/**
	 * Set Description
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	/**
	 * Does no work; the constructor does all setup.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{

	}

		/**
		 * This function is used to process the WSMan client, if the property is not found then it returns NULL the caller
		 * method should handle it appropriately
		 * */
		private void typeConversion( CIMInstance pInstance)
		{
			// RecoverabilityOptions and OtherRecoverabilityOptions are the only properties
			// converted. The scalar string properties keep their source values. A missing or
			// unparseable value is stored as null.
			CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16[]>(CPN_RECOVERABILITYOPTIONS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_RECOVERABILITYOPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERRECOVERABILITYOPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERRECOVERABILITYOPTIONS))
			};

			// The two typed properties are merged into a copy first, then the path is replaced on
			// that copy, so the stored instance carries both changes.
			CIMInstance tempInst = pInstance.deriveInstance(propList);
			CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,getStringValue(pInstance,CPN_INSTANCEID)),};
			CIMObjectPath op = pInstance.getObjectPath();
			// Only the keys differ from the source path; scheme, host, port, namespace, class name
			// and XML schema name are copied.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
			setCIMInstance(tempInst.deriveInstance(derivedOP));
		}

		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger16[] propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				// A typed array is kept as it is, a String array is parsed element by element, and
				// a single String is wrapped as a one-element array; for example {"2","3"} gives
				// {2, 3}.
				if(property.getValue() instanceof UnsignedInteger16[])
				{
					propertyValue = (UnsignedInteger16[]) property.getValue();
				}
				else
				{
					try
					{
						if(property.getValue() instanceof String[])
						{
							String[] strValueArr = (String[])property.getValue();
							if(strValueArr != null)
							{
								// Output length equals input length, so an empty String array
								// gives an empty result.
								propertyValue = new UnsignedInteger16[strValueArr.length];
								for(int ndx =0 ; ndx < propertyValue.length; ndx++)
								{
									// A failing element stops the loop and the result is
									// null, so {"1","x"} gives null.
									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
								}
							}
						}
						else
						{
							String strValue = (String) property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
					}
					catch(Throwable th)
					{
						th.printStackTrace();
						// Clearing the result here keeps a partly filled array from being
						// returned.
						propertyValue = null;
					}
				}
			}
			return propertyValue;
		}

		private String getStringValue(CIMInstance pInstance, String pPropName)
		{
			String propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{
				try
				{
					// A non-String InstanceID fails the cast, is printed and gives null, which
					// then becomes the key value in the rebuilt path.
					propertyValue = (String) property.getValue();
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
			return propertyValue;
		}
	}
