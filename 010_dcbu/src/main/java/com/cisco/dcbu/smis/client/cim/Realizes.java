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
 * 
 * class Realizes
 *
 * <p>
 * Wrapper around a CIM_Realizes association instance linking a physical
 * element to the logical device it realizes.
 */
public class Realizes extends CIMBase
	implements
		CIM_Realizes
{

	/**
	 * Constant containing the class version of the this class
	 */
	private static final String mClassVersion = "2.6.0";
		
	/**
	 * An array containing the keys of the class
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent"};
	
	/**
	 * Constant String containing the Antecedent class property name for the instance variable mCimInstance
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	
	/**
	 * Constant String containing the Dependent class property name for the instance variable mCimInstance
	 */
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Full constructor of the class, will populate the instance variable
	 * mCimInstance with the pCIMInstance passed in
	 * 
	 * @param pWBEMClient The WBEMClient object used to communicate with the server
	 * @param pCIMInstance The CIMInstance to associate with this class
	 */
	public Realizes(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// A client whose string form contains "WSManClient" has its reference values rebuilt as
		// CIMObjectPath objects. Any other client's instance is stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}	
	}

	/**
	 * Gets the version of the class
	 * 
	 * @return The version of the class
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Gets the key properties of the class
	 * 
	 * <pre>
	 *             "Antecedent",
	 *             "Dependent"
	 * </pre>
	 * 
	 * @return The array of keys
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// The same static array goes to every caller and must not be modified. It matches keyProps
		// in typeConversion.
		return mKeys;
	}

	  /**
	 * Sets the antecedent The physical element that realizes the logical device.
	 * 
	 * @param pAntecedent
	 * @throws IllegalArgumentException When the pAntecedent is null
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		if ( pAntecedent == null )
		{
			throw new IllegalArgumentException();
		}

		// CIM_PhysicalElement must match the Antecedent type in both arrays of typeConversion.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalElement"), pAntecedent);
	}

	/**
	 * Gets the antecedent The physical element that realizes the logical device.
	 * 
	 * @return antecedent
	 */
	@Override
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
		
	}

	  /**
	 * Sets the dependent The logical device that is realized.
	 * 
	 * @param pDependent
	 * @throws IllegalArgumentException When the pDependent is null
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException
	{
		if ( pDependent == null )
		{
			throw new IllegalArgumentException();
		}

		// CIM_LogicalDevice must match the Dependent type in both arrays of typeConversion.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
	}

	/**
	 * Gets the dependent The logical device that is realized.
	 * 
	 * @return dependent
	 */
	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
		
	}

	/**
	 * 
	 * Initializes any needed state of this class
	 */
	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{
		// Nothing to do
	}
	
	/**
	 * Realizes has only the two key properties, so propList and keyProps hold the same
	 * conversions. A type name change has to be made in the setters, propList and keyProps
	 * together.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced; every other part of the path comes from the received
		// instance.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());		
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * Returns the reference as a CIMObjectPath, or null when the property is absent or its value
	 * cannot be converted.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					// A String value is parsed as the text form of an object path. Parse errors,
					// or a value that is not a String, are caught and leave null.
					propertyValue = new CIMObjectPath(strValue); 
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
