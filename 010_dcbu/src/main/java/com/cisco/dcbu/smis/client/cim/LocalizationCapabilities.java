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
 * Typed view of one CIM instance whose only key is InstanceID. Getters cast stored values without
 * checking their type, so the locale properties must hold String[] values.
 */
public class LocalizationCapabilities extends CIMBase implements CIM_LocalizationCapabilities
{
	/**
	 * The "Version" of the class.
	 * @see #getClassVersion
	 */
	private static final String mClassVersion = "2.11.0";

	/**
	 * The class key property names.
	 */
	private static final String[] mKeys =
	{
		"InstanceID"
	};

	/**
	 * The property name constants.
	 */
	private static final String CPN_SUPPORTEDINPUTLOCALES = "SupportedInputLocales";
	private static final String CPN_SUPPORTEDOUTPUTLOCALES = "SupportedOutputLocales";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Constructor.
	 * @param pWBEMClient - the client.
	 * @param pCIMInstance - the instance.
	 */
	public LocalizationCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{ super(pWBEMClient, pCIMInstance); 
		// The client type is recognised only by the text of its toString. Over WS-Man only the key
		// and the locale arrays are rebuilt. An instance from any other client is kept as delivered.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getClassVersion()
	{ return mClassVersion; }

	/**
	 * {@inheritDoc}
	 */
	public String[] getKeyPropertyNames()
	{ return mKeys; }

	/**
	 * {@inheritDoc}
	 */
	public void setSupportedInputLocales(String[] pSupportedInputLocales)
		throws IllegalArgumentException
	{
		// Null is rejected, so the locale lists cannot be cleared through this setter. An empty
		// array is accepted.
		if (pSupportedInputLocales == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SUPPORTEDINPUTLOCALES, CIMDataType.STRING_ARRAY_T, pSupportedInputLocales);
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getSupportedInputLocales()
	{ return (String[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDINPUTLOCALES); }

	/**
	 * {@inheritDoc}
	 */
	public void setSupportedOutputLocales(String[] pSupportedOutputLocales)
		throws IllegalArgumentException
	{
		if (pSupportedOutputLocales == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SUPPORTEDOUTPUTLOCALES, CIMDataType.STRING_ARRAY_T, pSupportedOutputLocales);
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getSupportedOutputLocales()
	{ return (String[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDOUTPUTLOCALES); }

	/**
	 * {@inheritDoc}
	 */
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getInstanceID()
	{ return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID); }

	/**
	 * {@inheritDoc}
	 */
	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getElementName()
	{ return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME); }

	/**
	 * {@inheritDoc}
	 */
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getCaption()
	{ return (String) mCimInstance.getPropertyValue(CPN_CAPTION); }

	/**
	 * {@inheritDoc}
	 */
	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription()
	{ return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION); }

	

	/**
	 * {@inheritDoc}
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException{}
	
	
//	Below methods are for WSManClient only to handle data types
	private void typeConversion(CIMInstance pInstance)
	{
		//Creating list of non-key CIM instance properties of CIM instance
		CIMProperty<?>[] propList = new CIMProperty[]
		{
			new CIMProperty(CPN_SUPPORTEDINPUTLOCALES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SUPPORTEDINPUTLOCALES)),
			new CIMProperty(CPN_SUPPORTEDOUTPUTLOCALES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SUPPORTEDOUTPUTLOCALES)),
		};
		
		// Only the locale arrays are replaced; every other property keeps the value the client
		// delivered.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//Creating list of key CIM instance properties of CIM instance and derive the tempInst to create objectpath.
		CIMProperty<?>[] keyProps = new CIMProperty[]
		{
			new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		
		// Only InstanceID is rebuilt into the path, matching mKeys. An absent or non-string value
		// becomes a null key. All other parts of the path are copied from the original.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
		                                            op.getHost(),
		                                            op.getPort(),
		                                            op.getNamespace(),
		                                            op.getObjectName(),
		                                            keyProps,
		                                            op.getXmlSchemaName());
		
		//Updating the CIM Instance with typeconverted instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent or its value is not a String. The
	 * ClassCastException is caught and only printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue();
			}catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}


}
