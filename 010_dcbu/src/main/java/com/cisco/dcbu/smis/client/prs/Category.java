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
 * The CIM class to encapsulate one Category instance
 * <p>
 * <b>Key properties:</b><br/>
 * PRSUniqueName
 * 
 */
public class Category
	extends CIMBase
	implements PRS_Category
{
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_CATEGORYCONTENTS = "CategoryContents";
	private static final String CPN_CATEGORYTYPE = "CategoryType";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * getKeyPropertyNames returns this same array to every caller, so it must be treated as
	 * read-only. On the WS-MAN path, typeConversion builds the object path from this single key.
	 */
	private static final String[] mKeys = { CPN_PRSUNIQUENAME };

	/**
	 * Create the CIM instance with the specified connection and CIM
	 * 
	 * @param pWBEMClient
	 *            - the client connection for the CIM instance
	 * @param pCIMInstance
	 *            - the CIM instance wrapped by the Category object
	 */
	public Category(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Both branches below end in setCIMInstance, so the instance the getters read is chosen
		// after the base constructor has run. A WS-MAN client is recognised only by its toString
		// text containing "WSManClient". If that text differs, the conversion is skipped without
		// notice.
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
	// *** Category methods
	// *************************************************************************
	public void setCategoryContents(String pCategoryContents) throws IllegalArgumentException
	{
		// Every setter in this class rejects null, so no property can be cleared through these
		// methods.
		if (pCategoryContents == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CATEGORYCONTENTS, CIMDataType.STRING_T, pCategoryContents);
	}

	public String getCategoryContents()
	{
		// Returns null when the property is absent or has no value. A value of any other type
		// raises ClassCastException.
		return (String)mCimInstance.getPropertyValue(CPN_CATEGORYCONTENTS);
	}

	public void setCategoryType(String pCategoryType) throws IllegalArgumentException
	{
		if (pCategoryType == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CATEGORYTYPE, CIMDataType.STRING_T, pCategoryType);
	}

	public String getCategoryType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CATEGORYTYPE);
	}

	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
	{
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
		// Only the WS-MAN path retypes DirtyFlag to UnsignedInteger8 before this cast can be
		// reached. There, a failed conversion leaves the value null.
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
		// The rebuilt path keeps scheme, host, port, namespace, class name and XML schema name
		// from the delivered path. Its keys are replaced by PRSUniqueName alone, read from the
		// delivered instance. If that value is missing or not a String, the key value is null.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), 
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		// Deriving from tempInst rather than pInstance keeps the retyped DirtyFlag while attaching
		// the rebuilt path.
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
				// A non-String value throws ClassCastException here, which is caught and printed.
				// The caller then gets null, the same as for a missing property.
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
					// A string that is not a number or lies outside 0..255 makes the constructor
					// throw. The error is printed and null is returned. For example, "1" gives 1,
					// while "256" gives null.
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
