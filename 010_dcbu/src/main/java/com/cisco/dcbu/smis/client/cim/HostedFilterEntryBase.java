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
 * Association whose keys, Antecedent and Dependent, reference a CIM_ComputerSystem and a
 * CIM_FilterEntryBase.
 */
public class HostedFilterEntryBase extends CIMBase implements CIM_HostedFilterEntryBase
{
	// ------------------------------------------------------------------------
	// Interface: com.cisco.dcbu.smis.client.cim.HostedFilterEntryBase, CIM_HostedFilterEntryBase
	// ------------------------------------------------------------------------

	// --------------------------------------
	// Local constants
	// --------------------------------------
	private static final String	mClassVersion = "2.7.0";
	/**
	 * Must match the CPN names and the key properties built in typeConversion.
	 */
	private static final String	mKeys[] = { "Antecedent", "Dependent" };

	private static final String	CPN_ANTECEDENT =	"Antecedent";
	private static final String	CPN_DEPENDENT =	"Dependent";

	// --------------------------------------
	// Constructors
	// --------------------------------------
	public HostedFilterEntryBase(
		WBEMClient	pWBEMClient,
		CIMInstance	pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only a client whose string form contains "WSManClient" gets its reference properties
		// rebuilt as paths; any other client's instance is stored unchanged.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	// --------------------------------------
	// Implementation of: CIM_HostedFilterEntryBase
	// --------------------------------------

	/**
	 * Returns the version of this class.
	 * 
	 * @return the class version
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns an array of the names of the key properties for this class
	 * 
	 * @return array of key property names
	 */
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array, not a copy; writing into it changes the key names for
		// every instance.
		return mKeys;
	}

	/**
	 * Sets the Antecedent property on the enclosing instance.
	 *
	 * @param pAntecedent the new value of the property.
	 * @throws IllegalArgumentException if the object path to set is null
	 */
	public void setAntecedent(
		CIMObjectPath	pAntecedent)
		throws IllegalArgumentException
	{
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), pAntecedent);
	}

	/**
	 * Returns the Antecedent property for the enclosing instance.
	 *
	 * @return the Antecedent property
	 */
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Sets the Dependent property on the enclosing instance.
	 *
	 * @param pDependent the new value of the property.
	 * @throws IllegalArgumentException if the object path to set is null
	 */
	public void setDependent(
		CIMObjectPath	pDependent)
		throws IllegalArgumentException
	{
		if (pDependent == null)
			throw new IllegalArgumentException();

		// Keep this reference class the same as the one used in typeConversion.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_FilterEntryBase"), pDependent);
	}

	/**
	 * Returns the Dependent property for the enclosing instance.
	 *
	 * @return the Dependent property
	 */
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Initializes the provider. Ignore this method.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	private void typeConversion(CIMInstance pInstance)
	{
		// keyProps below calls the helper again, so each string value is parsed twice and a bad
		// one is printed twice.
		CIMProperty<?>[] propList =
			{
 				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
					new CIMDataType("CIM_ComputerSystem"),
					getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),	
 				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
					new CIMDataType("CIM_FilterEntryBase"),
					getCIMObjectPathValue(pInstance,CPN_DEPENDENT))	
			};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps =
			{
 				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
					new CIMDataType("CIM_ComputerSystem"),
					getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),	
 				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
					new CIMDataType("CIM_FilterEntryBase"),
					getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
			};
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps every part of the received path except its keys, which become the converted
		// values.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		
		// Deriving from tempInst keeps the converted property values while replacing the path with
		// derivedOP.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Null when the property is absent. A non-string value or an unparsable string is printed and
	 * also yields null, which is then stored.
	 */
	private CIMObjectPath getCIMObjectPathValue(
			CIMInstance pInstance,String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);		
		
		if(null != property) 
		{
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
