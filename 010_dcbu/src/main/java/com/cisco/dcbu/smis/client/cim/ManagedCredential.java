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
	This class defines an association between a ManagementService and the Credential it manages.
@version CIM 2.16
**/

public class ManagedCredential extends CIMBase implements CIM_ManagedCredential
{
	/**
		Constructor.
	@param pWBEMClient WBEM Client
	@param pCIMInstance CIM instance
	**/

	public ManagedCredential(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// A null client throws NullPointerException at the latest at the toString() check below,
		// which matches a substring of the client's text rather than its type.
		super(pWBEMClient, pCIMInstance);

		// For supporting both SMIS Simulator and WSMAN/SMASH client
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Reference values that arrive as strings are parsed back into object paths here, so
			// getAntecedent and getDependent can cast them.
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
		Returns the version of the CIM class upon which this object is based.
	@return Version
	**/

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
		This method returns the list of key property names for this instance.
	@return Key properties.
	**/

	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array, not a copy; writing to it changes the keys reported by
		// every instance.
		return mKeys;
	}

	/**
		(C/D/-) The CredentialManagementService that is the source of the association.
	@param pAntecedent Antecedent
	@throws IllegalArgumentException if value is null.
	**/

	public void setAntecedent(CIMObjectPath pAntecedent)
	throws IllegalArgumentException
	{
		if(pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_CredentialManagementService"),
		 pAntecedent);
	}

	/**
		(C/D/-) The CredentialManagementService that is the source of the association.
	@return Antecedent
	**/

	public CIMObjectPath getAntecedent()
	{
		// Relies on the stored value being an object path; on the non-WSMAN branch nothing
		// converts it, so a string value would fail this cast.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
		(C/D/-) The Credential that is the target of the association.
	@param pDependent Dependent
	@throws IllegalArgumentException if value is null.
	**/

	public void setDependent(CIMObjectPath pDependent)
	throws IllegalArgumentException
	{
		if(pDependent == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Credential"), pDependent);
	}

	/**
		(C/D/-) The Credential that is the target of the association.
	@return Dependent
	**/

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Internal CIM callback method. Implementations may choose to perform initialization here
	 * or in the constructor.
	 * @param pProviderHandle Opaque handle to the provider; used by the framework.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
		// Not supported
	}

	/**
		Version of the CIM class upon which this object is based.
	**/

	private static final String mClassVersion = "2.16.0";

	/**
		Managed Credentials Class Property Names.
	**/

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
		All Key properties for this instance.
	**/

	private static final String[] mKeys =
	{
		CPN_ANTECEDENT,
		CPN_DEPENDENT
	};


	/** 
		Workaround for the SMIS API/WSMAN compatibilty issue due to data type mismatch.
	@param pInstance CIM Instance
	 */
	
	private void typeConversion(CIMInstance pInstance)
	{
		CIMProperty<?>[] propList =
		{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_CredentialManagementService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Credential"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Built again from the same source values so the path keys match the properties; a failed
		// conversion leaves a null in both.
		CIMProperty<?>[] keyProps =
		{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_CredentialManagementService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Credential"),  getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and XML schema name are kept; only the keys
		// are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
		Method to convert to CIMObjectPath.
	@param pInstance CIM Instance
	@param pPropName Property Name
	@return {@link CIMObjectPath}
	 */
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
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
				// A non-string value fails the cast and a malformed string fails to parse; either
				// way a stack trace goes to standard error and null is returned.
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
}
