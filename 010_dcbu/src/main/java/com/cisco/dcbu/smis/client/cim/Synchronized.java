package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper over a CIM_Synchronized instance, keyed by SystemElement and SyncedElement. For
 * WSMan clients the constructor rewrites string-valued properties and keys into their CIM types,
 * so the getters' casts hold.
 */
public class Synchronized extends CIMBase implements CIM_Synchronized
{
	//Class version
	private final static String mClassVersion = "2.10.0";

	//Key property names
	private final static String[] mKeys =
	{
		"SystemElement",
		"SyncedElement"
	};

	//Property names
	private final static String CPN_SYSTEMELEMENT = "SystemElement";
	private final static String CPN_SYNCEDELEMENT = "SyncedElement";
	private final static String CPN_WHENSYNCED = "WhenSynced";
	private final static String CPN_SYNCMAINTAINED = "SyncMaintained";


	public Synchronized( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		// The superclass receives the unconverted instance. Both branches then store the instance
		// that the getters read.
		super( pWBEMClient, pCIMInstance );
		
		//HACK - For WSMan clients walk through the CIMOM values and convert to valid types.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// The check depends only on the client's toString containing "WSManClient". Any other
			// client's instance is stored exactly as received.
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	public void setSystemElement( CIMObjectPath pSystemElement ) throws IllegalArgumentException
	{
		if ( pSystemElement == null )
			throw new IllegalArgumentException();
		// Null is rejected, so these setters cannot clear a property.
		setPropertyValue( CPN_SYSTEMELEMENT, new CIMDataType( "CIM_ManagedElement" ), pSystemElement );
	}

	public CIMObjectPath getSystemElement()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_SYSTEMELEMENT );
	}

	public void setSyncedElement( CIMObjectPath pSyncedElement ) throws IllegalArgumentException
	{
		if ( pSyncedElement == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_SYNCEDELEMENT, new CIMDataType( "CIM_ManagedElement" ), pSyncedElement );
	}

	public CIMObjectPath getSyncedElement()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_SYNCEDELEMENT );
	}

	public void setWhenSynced( CIMDateTime pWhenSynced ) throws IllegalArgumentException
	{
		if ( pWhenSynced == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_WHENSYNCED, CIMDataType.DATETIME_T, pWhenSynced );
	}

	public CIMDateTime getWhenSynced()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_WHENSYNCED );
	}

	public void setSyncMaintained( Boolean pSyncMaintained ) throws IllegalArgumentException
	{
		if ( pSyncMaintained == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, pSyncMaintained );
	}

	public Boolean getSyncMaintained()
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_SYNCMAINTAINED );
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	//HACK - Walk through the CIMOM values and convert to valid types.  If you add or change
	// a property type then you need to check the CPN_XXX getter methods and setter methods
	// that begin with "set" and "get" types match and if not you must do a type conversion.
	private void typeConversion(CIMInstance pInstance)
	{
		//Walk through the properties
		CIMProperty<?>[] propList = new CIMProperty<?>[]
				{
					new CIMProperty( CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
					new CIMProperty( CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYNCEDELEMENT)),
					new CIMProperty( CPN_WHENSYNCED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENSYNCED)),
					new CIMProperty( CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SYNCMAINTAINED))
				};
		// Only these four properties are supplied. Any other property on the incoming instance is
		// left as received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//Do the same thing for the keys if needed
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
				{
					new CIMProperty( CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
					new CIMProperty( CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYNCEDELEMENT))
				};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path. Only the key properties are replaced, so the keys are typed references as well.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		// The instance that is kept carries both the converted properties and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	//HACK - Helper for CIMObjectPath type properties that need to be converted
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
			   //Attempt to convert
			   try {
				   // A value that is neither a CIMObjectPath nor a String fails this cast. The
				   // exception is printed and null is returned, so the property becomes null and
				   // construction continues.
				   String strValue = (String)property.getValue();
				   propertyValue = new CIMObjectPath(strValue);
			   }
			   catch(Throwable th)
			   {
				   th.printStackTrace();
			   }
		   }
	   }

		// Null when the property is absent or cannot be converted.
		return propertyValue;
	}
	
	//HACK - Helper for CIMDateTimeAbsolute type properties that need to be converted
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   if(null != property)
	   {
		   if(property.getValue() instanceof CIMDateTimeAbsolute)
		   {
			   propertyValue = (CIMDateTimeAbsolute)property.getValue();
		   }
		   else
		   {
			   //Attempt to convert
			   try {
				   String strValue = (String)property.getValue();
				   propertyValue = new CIMDateTimeAbsolute(strValue);
			   }
			   catch(Throwable th)
			   {
				   th.printStackTrace();
			   }
		   }
	   }

		return propertyValue;
	}
	
	//HACK - Helper for Boolean type properties that need to be converted
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   if(null != property)
	   {
		   if(property.getValue() instanceof Boolean)
		   {
			   propertyValue = (Boolean)property.getValue();
		   }
		   else
		   {
			   //Attempt to convert
			   try {
				   String strValue = (String)property.getValue();
				   // Only a string equal to "true", ignoring case, gives true. Any other string
				   // gives false, and a property that is present without a value reads as null.
				   propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
