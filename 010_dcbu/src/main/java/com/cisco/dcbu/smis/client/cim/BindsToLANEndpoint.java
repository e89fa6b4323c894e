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
 * Wraps one CIM_BindsToLANEndpoint instance. Antecedent references a CIM_LANEndpoint, Dependent
 * references a CIM_ServiceAccessPoint, and the pair is the key. FrameType is a plain 16-bit
 * unsigned value outside the key.
 */
public class BindsToLANEndpoint extends CIMBase implements CIM_BindsToLANEndpoint 
{
	// The class version.
	private static final String mClassVersion = "2.6.0";
	
	// The property names.
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	/**
	 * FrameType is not in mKeys, so it is left out of the rebuilt object path.
	 */
	private static final String CPN_FRAMETYPE = "FrameType";
	
	// The key property names.
	private static final String mKeys[] = { CPN_ANTECEDENT, CPN_DEPENDENT  };
		
	/**
	 * The constructor.
	 * @param pWBEMClient The remote WBEM client used to communicate with a remote CIM Agent.
	 * @param pCIMInstance An existing CIM instance from the CIM Agent.
	 */
	public BindsToLANEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Pass the data to the base class.
		super(pWBEMClient, pCIMInstance);
		
		// Derive a new CIM instance that combines the generic base class data (pCIMInstance)
		// with the additional details that the extending class provides.  Is this a WS-Management connection ?
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// Convert the property values to their expected CIM types.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Use the instance as it is.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the class version.   The version is used
	 * to match a version of the SMI-S CIM schema.  
	 * @return the class version.
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * Get the key property names.  
	 * @return an array of key property names used by this class.
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// The same static array is returned on every call, so callers must not modify it.
		return mKeys;
	}

	/**
	 * Set the value of the property referenced by Antecedent.
	 * @param pAntecedent the value of the Antecedent property.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)throws IllegalArgumentException 
	{
		// Check that the data has expected key values.
		if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		
		// Set the value.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_LANEndpoint"), pAntecedent);
	}

	/**
	 * Get the value of the property referenced by Antecedent.
	 * @return the Antecedent value.
	 */
	@Override
	public CIMObjectPath getAntecedent() 
	{
		// Get the Antecedent value.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Set the value of the property referenced by Dependent.
	 * @param pDependent the value of the Dependent property.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent)throws IllegalArgumentException 
	{
		// Check that the data has expected key values.
		if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}
		
		// Set the value.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), pDependent);
	}

	/**
	 * Get the value of the property referenced by Dependent.
	 * @return the Dependent value.
	 */
	@Override
	public CIMObjectPath getDependent() 
	{
		// Get the Dependent value.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Set the value of the property referenced by FrameType.
	 * @param pFrameType the value of the FrameType property.
	 */
	@Override
	public void setFrameType(UnsignedInteger16 pFrameType)throws IllegalArgumentException 
	{
		// Check that the data has expected key values.
		if (pFrameType == null)
		{
			// Null is rejected even though FrameType is not a key, so this setter cannot clear it.
			throw new IllegalArgumentException();
		}
		
		// Set the value.
		setPropertyValue(CPN_FRAMETYPE, CIMDataType.UINT16_T, pFrameType);
	}

	/**
	 * Get the value of the property referenced by FrameType.
	 * @return the FrameType value.
	 */
	@Override
	public UnsignedInteger16 getFrameType() 
	{
		// Get the FrameType value.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_FRAMETYPE);
	}
	
	public void initialize(ProviderHandle pHandler) throws WBEMException
	{
		// No initialization is done.
	}
	
	/**
	 * This method is used to create the CIMInstance from existing values when accessed via WS-Management.
	 * @param pInstance The CIM_BindsToLANEndpoint instance whose property values are to be converted.
	 */
	private void typeConversion(CIMInstance pInstance)
	{	
		// Create a CIMInstance based on the returned values.
		CIMProperty<?>[] propList = new CIMProperty<?>[]
		{
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_LANEndpoint"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)), 
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
			new CIMProperty<Object>(CPN_FRAMETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_FRAMETYPE))
		};
		// FrameType is converted along with the keys. If it is missing or cannot be parsed, it is
		// stored with a null value instead of failing construction.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Add key values to CIMObjectPath.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
		{
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_LANEndpoint"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)), 
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key references go into the new path; FrameType stays on the instance alone.
		// Scheme, host, port, namespace, class name and schema name are kept.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Add key values to CIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Get the value of a property from the CIMInstance when the class was accessed via WS-Management.
	 * @param pInstance The CIMInstance to use when retrieving the property value.
	 * @param pPropName The name of the property to be retrieved.
	 * @return The property's value cast as a CIMObjectPath.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		// Find the property that has the associated value.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// Does the property exist ?
		if (null != property)
		{
			// A value that is already a reference is used as it is. Any other value is cast to
			// String and parsed.
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// A malformed path string throws here and is caught below, leaving null.
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		// Return the result.
		return propertyValue;
	}

	/**
	 * Get the value of a property from the CIMInstance when the class was accessed via WS-Management.
	 * @param pInstance The CIMInstance to use when retrieving the property value.
	 * @param pPropName The name of the property to be retrieved.
	 * @return The property's value cast as a UnsignedInteger16 .
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		// Find the property that has the associated value.
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// Does the property exist ?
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
					String strValue = (String)property.getValue();
					// For example, "2" becomes 2. "65536" or "-1" lies outside 0 to 65535, throws,
					// and leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					// A failed cast or parse is only printed. FrameType then stays null on the
					// rebuilt instance.
					th.printStackTrace();
				}
			}
		}

		// Return the result.
		return propertyValue;
	}
}
