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
 * The CIM class to encapsulate one CategoryParentChild instance
 * <p>
 * <b>Key properties:</b><br/>
 * Antecedent Dependent
 * 
 */
public class CategoryParentChild
	extends CIMBase
	implements PRS_CategoryParentChild
{
	private static final String mClassVersion = "2.8.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	/**
	 * Both references together form the key. typeConversion builds its key list in this same
	 * order.
	 */
	private static final String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT };

	/**
	 * Create the CIM instance with the specified connection and CIM
	 * 
	 * @param pWBEMClient
	 *            - the client connection for the CIM instance
	 * @param pCIMInstance
	 *            - the CIM instance wrapped by the CategoryParentChild object
	 */
	public CategoryParentChild(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// As in the other wrappers, WS-MAN is recognised only by the client's toString containing
		// "WSManClient". Both branches end in setCIMInstance.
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
	// *** CategoryParentChild methods
	// *************************************************************************
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		// Both ends of this association are typed as references to PRS_Category, so the two ends
		// differ only by property name.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Category"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Category"), pDependent);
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
    			 new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Category"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			 new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Category"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
				 };

		//Update the property
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		
		//Key properties
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_Category"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Category"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
	
		//Inject instance key properties into object path
		CIMObjectPath op = pInstance.getObjectPath();
		// Antecedent and Dependent are parsed once for the properties and again for the keys, so
		// each string yields two separate path objects. The rebuilt path keeps the delivered
		// scheme, host, port, namespace, class name and schema name; only its keys change.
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
					// A value that is neither a path nor a parseable path string is printed and
					// becomes null. That null is then stored both as the property and as a key
					// value.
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
