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
 * Client wrapper for a Cluster Service Access By SAP association instance.
 * Version: 2.6.0
 */
public class ClusterServiceAccessBySAP extends CIMBase implements CIM_ClusterServiceAccessBySAP
{

	// Class version
	private static final String mClassVersion = "2.6.0";

	// Key property names
	private static final String[] mKeys = new String[] {"Antecedent", "Dependent"};
	
	// Names of CIM properties of the CIM class
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	
	// Constructors
	/**
	 * Create a Cluster Service Access By SAP instance.
	 * @param pWBEMClient the WBEM client
	 * @param pCIMInstance the CIM instance
	 */
	public ClusterServiceAccessBySAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// Only a client whose string form contains "WSManClient" triggers conversion. Both
		// properties here are references that may arrive as object path strings.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else 
		{
			this.setCIMInstance(pCIMInstance);
		}
	}

	// Instance methods	
	/**
	 * Provide the class version.
	 * @return the class version
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Provide the key property names.
	 * @return the key property names
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Set the Antecedent value.
	 * @param pAntecedent the Antecedent value
	 * @throws IllegalArgumentException
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
			throw new IllegalArgumentException();
		// This is a reference to CIM_ClusteringService. The same type is used when the value is
		// rebuilt in typeConversion, so the two must change together.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ClusteringService"), pAntecedent);
	}
	
	/**
	 * Retrieve the Antecedent value.
	 * @return the Antecedent value
	 */
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)(mCimInstance.getPropertyValue(CPN_ANTECEDENT));
	}
		
	/**
	 * Set the Dependent value.
	 * @param pDependent the Dependent value
	 * @throws IllegalArgumentException
	 */
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
			throw new IllegalArgumentException();
		// This is a reference to CIM_ClusteringSAP, paired with the same type in typeConversion.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ClusteringSAP"), pDependent);
	}
	
	/**
	 * Retrieve the Dependent value.
	 * @return the Dependent value
	 */
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)(mCimInstance.getPropertyValue(CPN_DEPENDENT));
	}
		
	public void initialize(ProviderHandle handle) throws WBEMException {} 
	
	/*
	 * for wsman client only
	 */
	@SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance)
	{
		/*
		 * convert the String/String[] property in the instance 
		 * to it's corresponding property value type
		 */
		CIMProperty[] propList = new CIMProperty[2];
		propList[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ClusteringService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ClusteringSAP"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		/*
		 * convert the key property value to the correct value type
		 */
		CIMProperty[] keyProps = new CIMProperty[2];
		// For this association the two references are also the keys. The same converted values
		// therefore fill both the properties and the object path, and each value is parsed twice
		// from pInstance.
		keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ClusteringService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ClusteringSAP"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Applying the path to tempInst keeps both the converted properties and the converted
		// keys.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)(property.getValue());
			}
			else
			{
				try
				{
					String strValue = (String)(property.getValue());
					// The string is parsed as an object path. Text that does not parse, or a value
					// of any other type, is caught, printed and yields null.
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
	
}
