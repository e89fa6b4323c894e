package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The CIM class to encapsulate one Contact instance
 * <p>
 * <b>Key properties:</b><br/>
 * PRSUniqueName
 * 
 */
public class Contact
	extends CIMBase
	implements PRS_Contact
{
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * The same array is handed to every caller of getKeyPropertyNames and must not be modified.
	 * typeConversion puts only this key into the rebuilt path.
	 */
	private static final String[] mKeys = { CPN_PRSUNIQUENAME };

	/**
	 * Create the CIM instance with the specified connection and CIM
	 * 
	 * @param pWBEMClient
	 *            - the client connection for the CIM instance
	 * @param pCIMInstance
	 *            - the CIM instance wrapped by the Contact object
	 */
	public Contact(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base constructor sees the instance as delivered; the branch below then chooses the
		// instance the getters read. Detection depends only on the client's toString text. Any
		// client whose text lacks "WSManClient" gets the instance unchanged.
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
	// *** Contact methods
	// *************************************************************************
	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
	{
		// Null is rejected by every setter here, so properties can be replaced but never cleared.
		if (pPRSUniqueName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}

	public String getPRSUniqueName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}

	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
	{
		if (pDirtyFlag == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}

	public UnsignedInteger8 getDirtyFlag()
	{
		// This cast expects an UnsignedInteger8 or null. On the WS-MAN path, typeConversion
		// guarantees one of the two.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
	 *  Restores the UINT8 type of DirtyFlag and rebuilds the object path with the key property
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		//Property list  
		CIMProperty[] propList = {
    			 new CIMProperty( CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value( pInstance, CPN_DIRTYFLAG ) )
				 };

		//Update the property
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		
		//Key properties
		CIMProperty[] keyProps = {
				new CIMProperty( CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_PRSUNIQUENAME ) )
		};
		
		//Inject instance key properties into object path
		CIMObjectPath op = pInstance.getObjectPath();
		// Only PRSUniqueName becomes a key of the new path, and any keys on the delivered path are
		// dropped. Scheme, host, port, namespace, class name and XML schema name are copied over.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), 
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		// The path is attached to tempInst, so the retyped DirtyFlag survives into the stored
		// instance.
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * Utility method to get String value of given property
	 * 
	 * @param pInstance	- CIM instance object
	 * @param pPropName	- Property name
	 * @return String object
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty( pPropName );

		if( null != property )
		{
			try
			{
				// A missing property, a null value or a non-String value (whose ClassCastException
				// is caught and printed) all give null.
				propertyValue = (String) property.getValue();
			}
			catch( Throwable th )
			{
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	/**
	 * Utility method to get UnsignedInteger8 value of given property
	 * 
	 * @param pInstance	- CIM instance object
	 * @param pPropName	- Property name
	 * @return UnsignedInteger8 object
	 */
	private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger8 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty( pPropName );

		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger8 )
			{
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else
			{
				try
				{
					// Otherwise the value is expected as a string; parse it.
					String strValue = (String) property.getValue();
					// An unparseable string or one outside 0..255 throws; after printing, the
					// result stays null. For example, "0" gives 0, while "300" gives null.
					propertyValue = new UnsignedInteger8( strValue ) ;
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
