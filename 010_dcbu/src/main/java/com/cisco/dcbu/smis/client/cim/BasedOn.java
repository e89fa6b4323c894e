package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps one CIM_BasedOn instance. Antecedent and Dependent are references to CIM_StorageExtent,
 * and together they form the key. StartingAddress, EndingAddress and OrderIndex are plain values.
 * Over WS-Management the constructor rebuilds the instance with typed values; otherwise the
 * agent's instance is kept as given.
 */
public class BasedOn extends CIMBase implements CIM_BasedOn
{
	// The class version.
	private static final String mClassVersion = "2.6.0";
	
	// The property names.
	private static final String CPN_ANTECEDENT = "Antecedent";
	/**
	 * These names are used verbatim to look up properties on the instance, so they must match the
	 * CIM property names exactly, including case.
	 */
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_ORDERINDEX = "OrderIndex";
	
	// The key property names.
	private static final String mKeys[] = { CPN_ANTECEDENT, CPN_DEPENDENT };
	
	/**
	 * The constructor.
	 * @param pWBEMClient The remote WBEM client used to communicate with a remote CIM Agent.
	 * @param pCIMInstance An existing CIM instance from the CIM Agent.
	 */
	public BasedOn(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
		// The same static array is returned on every call. Callers must treat it as read-only,
		// since a change would alter the keys seen by every instance.
		return mKeys;
	}
	
	/**
	 * Set the value of the property referenced by Antecedent.
	 * <p>Keys:  Antecedent, Dependent.</p>
	 * @param pAntecedent the value of the Antecedent property.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)throws IllegalArgumentException
	{
		// Check that the data has expected key values.
		if (pAntecedent == null)
		{
			// Null is rejected, so a key reference cannot be cleared through this setter.
			throw new IllegalArgumentException();
		}
		
		// Set the value.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), pAntecedent);
	}
	
	/**
	 * Get the value of the property referenced by Antecedent.
	 * <p>Keys:  Antecedent, Dependent.</p>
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
	 * <p>Keys:  Antecedent, Dependent.</p>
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
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), pDependent);
	}

	/**
	 * Get the value of the property referenced by Dependent.
	 * <p>Keys:  Antecedent, Dependent.</p>
	 * @return the Dependent value.
	 */
	@Override
	public CIMObjectPath getDependent()
	{
		// Get the Dependent value.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	/**
	 * Set the value of the property referenced by StartingAddress.
	 * <p>Keys:  None.</p>
	 * @param pStartingAddress the value of the StartingAddress property.
	 */
	@Override
	public void setStartingAddress(UnsignedInteger64  pStartingAddress)throws IllegalArgumentException{
		// Check that the data has expected key values.
		if (pStartingAddress == null)
		{
			// Null is rejected even though this is not a key, so this setter cannot clear the
			// address.
			throw new IllegalArgumentException();
		}
		
		// Set the StartingAddress value.
		setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}
	
	/**
	 * Get the value of the property referenced by StartingAddress.
	 * <p>Keys:  None.</p>
	 * @return the StartingAddress value.
	 */
	@Override
	public UnsignedInteger64  getStartingAddress(){
		// Get the StartingAddress value.
		return (UnsignedInteger64 )mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
	}
	
	/**
	 * Set the value of the property referenced by EndingAddress.
	 * <p>Keys:  None.</p>
	 * @param pEndingAddress the value of the EndingAddress property.
	 */
	@Override
	public void setEndingAddress(UnsignedInteger64  pEndingAddress)throws IllegalArgumentException{
		// Check that the data has expected key values.
		if (pEndingAddress == null)
		{
			throw new IllegalArgumentException();
		}
		
		// Set the EndingAddress value.
		setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}
	
	/**
	 * Get the value of the property referenced by EndingAddress.
	 * <p>Keys:  None.</p>
	 * @return the EndingAddress value.
	 */
	@Override
	public UnsignedInteger64  getEndingAddress(){
		// Get the EndingAddress value.
		return (UnsignedInteger64 )mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}
	
	/**
	 * Set the value of the property referenced by OrderIndex.
	 * <p>Keys:  None.</p>
	 * @param pOrderIndex the value of the OrderIndex property.
	 */
	@Override
	public void setOrderIndex(UnsignedInteger16  pOrderIndex)throws IllegalArgumentException{
		// Check that the data has expected key values.
		if (pOrderIndex == null)
		{
			throw new IllegalArgumentException();
		}
		
		// Set the OrderIndex value.
		setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
	}
	
	/**
	 * Get the value of the property referenced by OrderIndex.
	 * <p>Keys:  None.</p>
	 * @return the OrderIndex value.
	 */
	@Override
	public UnsignedInteger16  getOrderIndex(){
		// Get the OrderIndex value.
		return (UnsignedInteger16 )mCimInstance.getPropertyValue(CPN_ORDERINDEX);
	}
	
	/**
	 * Nothing is prepared here; the instance data comes entirely from the constructor.
	 */
	public void initialize(ProviderHandle pHandler) throws WBEMException
	{
		// No initialization is done.
	}

	/**
	 * This method is used to create the CIMInstance from existing values when accessed via WS-Management.
	 * @param pInstance The CIM_BasedOn instance whose property values are to be converted.
	 */
	private void typeConversion(CIMInstance pInstance)
	{	
		// Create a CIMInstance based on the returned values.
		CIMProperty<?>[] propList = new CIMProperty<?>[]
		{
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)), 
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
			new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_STARTINGADDRESS)),
			new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_ENDINGADDRESS)),
			new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ORDERINDEX))
		};
		// Replaces the same-named properties with their typed versions and keeps the rest. A
		// property that was missing or failed to convert is still included, with a null value, so
		// construction never fails on bad data. The object path is still the one the agent
		// returned.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Add key values to CIMObjectPath.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
		{
			new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)), 
			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
		};
		// The key values are converted a second time rather than reused from propList, so each
		// reference string is parsed twice.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are carried over. Only the
		// keys are replaced by the converted references, so the path and the instance agree on key
		// values.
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
		// A property absent from the instance yields null without any error.
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// Does the property exist ?
		if (null != property)
		{
			// A value that is already a reference is used as it is. Any other value is taken to be
			// the string form of an object path.
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					// A value of any other type fails this cast, and that failure is caught below
					// like a parse error.
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					// Every failure is only printed. The result stays null and construction
					// continues.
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
	 * @return The property's value cast as a UnsignedInteger64 .
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		// Find the property that has the associated value.
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// Does the property exist ?
		if (null != property)
		{
			// A value that is already typed is used as it is. Otherwise its string form is parsed.
			if (property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// For example, "4096" becomes 4096. A string such as "-1" lies outside 0 to
					// 2^64-1 and throws, leaving null.
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th)
				{
					// A failed cast or parse is only printed, and the property becomes null.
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
					// For example, "65535" is the largest accepted value. "65536" throws
					// NumberFormatException, and the property becomes null.
					propertyValue = new UnsignedInteger16(strValue);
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
}
