package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The CIM class to encapsulate one ContactContactItem instance
 * <p>
 * <b>Key properties:</b><br/>
 * Antecedent Dependent
 * 
 */
public class ContactContactItem
	extends CIMBase
	implements PRS_ContactContactItem
{
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	/**
	 * The key holds both references, in the same order that typeConversion uses.
	 */
	private static final String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT };

	/**
	 * Create the CIM instance with the specified connection and CIM
	 * 
	 * @param pWBEMClient
	 *            - the client connection for the CIM instance
	 * @param pCIMInstance
	 *            - the CIM instance wrapped by the ContactContactItem object
	 */
	public ContactContactItem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Conversion runs only when the client's toString contains "WSManClient". Otherwise the
		// instance is stored unchanged.
		super(pWBEMClient, pCIMInstance);
		
		//WS-MAN clients may deliver properties with the wrong type; restore them by type conversion
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get version of this class
	 * 
	 * @return version string
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Get the key property names (primary key) array for this class
	 * 
	 * @return String array of key property names
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	// *************************************************************************
	// *** ContactContactItem methods
	// *************************************************************************
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		// Antecedent must reference a PRS_Contact and Dependent a PRS_ContactItem. typeConversion
		// uses the same two types, and they must stay in step.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Contact"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_ContactItem"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Perform instance-specific initialization, following instance creation
	 * 
	 * @param pHandle
	 *            - provider handle for local operations
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{}
	
	// ********** Utility methods for Type conversion in case of "WS-MAN" **********
	/*
	 *  Restores the reference types of the key properties and rebuilds the object path with them
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		//Property list  
		CIMProperty[] propList = {
    			 new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			 new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_ContactItem"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
				 };

		//Update the property
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		
		//Key properties
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Contact"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_ContactItem"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
	
		//Inject instance key properties into object path
		CIMObjectPath op = pInstance.getObjectPath();
		// Each reference is parsed twice, once for the property and once for the key, giving two
		// separate path objects. Everything on the delivered path except its keys is carried over.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), 
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * Utility method to get CIMObjectPath value of given property
	 * 
	 * @param pInstance	- CIM instance object
	 * @param pPropName	- Property name
	 * @return CIMObjectPath object
	 */
	private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
	{
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty( pPropName );
	
		if( null != property )
		{
			if( property.getValue() instanceof CIMObjectPath )
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					// Otherwise the value is expected as a string; parse it.
					String strValue = (String) property.getValue();
					// When parsing fails or the value is not a String, the error is printed and
					// null is returned. That null ends up both in the property and in the key.
					propertyValue = new CIMObjectPath( strValue );
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
	
		return propertyValue;
	}
}
