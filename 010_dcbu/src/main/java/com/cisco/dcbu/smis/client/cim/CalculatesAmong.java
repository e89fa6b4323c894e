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
 * Association whose Antecedent references a CIM_ProtocolEndpoint and whose Dependent references a
 * CIM_RouteCalculationService. IsStatic is an ordinary property outside the key.
 */
public class CalculatesAmong extends CIMBase implements CIM_CalculatesAmong
{
	private static final String mClassVersion = "2.7.0";
	private static final String[] mKeys = { "Antecedent", "Dependent" };
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_ISSTATIC = "IsStatic";

	public CalculatesAmong(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
	   	// Only a client whose toString contains "WSManClient" gets string values converted to
	   	// typed values. Any other client's instance is used unchanged.
	   	if (pWBEMClient.toString().contains("WSManClient"))
		{
	   		// Type conversion is needed. 
			typeConversion(pCIMInstance);
		}
	   	else
		{
	   		// Type conversion is not needed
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
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
			throw (new IllegalArgumentException());
		
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_RouteCalculationService"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setIsStatic(Boolean pIsStatic) throws IllegalArgumentException
	{
		// Null is rejected, so IsStatic cannot be cleared through the setter once it is set.
		if (pIsStatic == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_ISSTATIC, CIMDataType.BOOLEAN_T, pIsStatic);
	}

	@Override
	public Boolean getIsStatic()
	{
		// After typeConversion this is a Boolean or null. A null result means the property was
		// absent.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISSTATIC);
	}

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
 	/**
 	 * Derives a new instance of this class where type conversion is carried out
 	 * for all properties from their string form to their actual CIMDataTypes. 
 	 * 
 	 * @param pInstance The instance to convert.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// IsStatic is converted here but left out of keyProps below, so it never appears in the
		// object path.
		CIMProperty<?> propList[] = 
		{
			// Copy properties with type conversion. 
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty<Boolean>(CPN_ISSTATIC, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISSTATIC)),
		};	
		
		// Derive a new instance with type conversion applied for all properties now. 
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Finally add the keys to this worker instance. 
		CIMProperty<?> keyProps[] = 
			{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				};
		
		// Add the keys to the worker object path. 
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Derived from tempInst so the converted values and the rebuilt key path are both kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the property as a CIMObjectPath, either as it is or parsed from its string form.
	 * Absent or unparsable values give null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * An absent property gives null. For a string value, new Boolean yields true only for "true"
	 * in any case. Thus "TRUE" gives true, while "yes" or "1" give false rather than null; a null
	 * value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					// A non-string value fails the cast. The error is only printed, and the
					// property ends up null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
