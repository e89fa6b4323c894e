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
	This class defines an association between a Management Service and the Account it manages.
@version CIM 2.6
**/

public class ManagesAccount extends CIMBase implements CIM_ManagesAccount
{
	/**
		Constructor.
	@param pWBEMClient WBEM Client
	@param pCIMInstance CIM instance
	**/

	public ManagesAccount(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// A null client throws NullPointerException at the latest at the toString() test, which
		// only looks for "WSManClient" in the client's text.
		super(pWBEMClient, pCIMInstance);

		// For supporting both SMIS Simulator and WSMAN/SMASH client
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Parses string-valued references into object paths so the Antecedent and Dependent
			// getters can cast them.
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
		// The static array itself is returned; a caller that changes it changes the key names for
		// all instances.
		return mKeys;
	}

	/**
		(C/D/-) The AccountManagementService that is the source of the association.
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

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AccountManagementService"),
		 pAntecedent);
	}

	/**
		(C/D/-) The AccountManagementService that is the source of the association.
	@return Antecedent
	**/

	public CIMObjectPath getAntecedent()
	{
		// Without the WSMAN conversion the stored value must already be an object path, or this
		// cast throws ClassCastException.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
		(C/D/-) The Account that is the target of the association.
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

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Account"), pDependent);
	}

	/**
		(C/D/-) The Account that is the target of the association.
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

	private static final String mClassVersion = "2.6.0";

	/**
		Managed Account Class Property Names.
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
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AccountManagementService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Account"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Repeats the conversion from the same source so the keys equal the properties; a
		// reference that could not be parsed is null in both places.
		CIMProperty<?>[] keyProps =
		{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AccountManagementService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Account"),  getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the keys differ from the received path; every other part is copied.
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
				// A non-string value or an unparsable string prints a stack trace to standard
				// error and leaves null instead of ending construction.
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
