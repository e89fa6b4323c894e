/*
 * Wraps a CIM association instance that links a video BIOS feature to a video BIOS element through
 * two reference properties, GroupComponent and PartComponent, which together form its key. Setters
 * reject null and store each reference with a reference type naming its target class, and getters
 * cast the stored value to CIMObjectPath. For a WSMan client the constructor routes the instance
 * through typeConversion, which parses both references from strings with getCIMObjectPathValue and
 * rebuilds the object path with them as keys. Any other client's instance is stored unchanged.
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

/**
 * VideoBIOSFeatureVideoBIOSElements class.
 */
public class VideoBIOSFeatureVideoBIOSElements extends CIMBase implements CIM_VideoBIOSFeatureVideoBIOSElements
{
	// Property names
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";


	// Key properties
	private static final String[] mKeys =  new String[] {"GroupComponent",
		"PartComponent"};

	// Class version
	private static final String mClassVersion = "2.6.0";


	/**
	 * Only the client's toString text containing WSManClient selects conversion; otherwise
	 * setCIMInstance receives the instance as given.
	 */
	public VideoBIOSFeatureVideoBIOSElements(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// In case of WSMan : need a type conversion from all type String to specific CIMDataType
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}


	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}


	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}


	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
	{
		if (pGroupComponent == null)
		{
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_VideoBIOSFeature, and typeConversion builds the same type
		// for this property, so the two must change together.
		setPropertyValue(CPN_GROUPCOMPONENT,
				new CIMDataType("CIM_VideoBIOSFeature"),
				pGroupComponent);
	}


	@Override
	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}


	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
	{
		if (pPartComponent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT,
				new CIMDataType("CIM_VideoBIOSElement"),   
				pPartComponent);
	}


	@Override
	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}


	// WBEMProvider method implementation
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// Nothing to do here
	}
	private void typeConversion (CIMInstance pInstance)
	{

		// Each reference is parsed twice, once here and once for keyProps. This gives two separate
		// path objects and, on a bad string, two printed stack traces.
		final CIMProperty<?>[] propList = {new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
				new CIMDataType("CIM_VideoBIOSFeature"),
				getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
						new CIMDataType("CIM_VideoBIOSElement"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);


		// Conversion of KeyProperties
		// Creation of new set
		final CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_VideoBIOSFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_VideoBIOSElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};			

		// ObjectPath
		final CIMObjectPath op = pInstance.getObjectPath();

		// Only the key set differs from the received path; scheme, host, port, namespace, class
		// name and XML schema name are copied over.
		final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
				op.getPort(), op.getNamespace(), op.getObjectName(), 
				keyProps, op.getXmlSchemaName());
		// Derive new object with key
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}
	/**
	 * An already typed path is returned unchanged; otherwise the value is cast to a string and
	 * parsed by the CIMObjectPath string constructor. A failed cast or parse is printed and gives
	 * null, as does an absent property.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if( property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{
					final String strValue = (String)property.getValue();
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
