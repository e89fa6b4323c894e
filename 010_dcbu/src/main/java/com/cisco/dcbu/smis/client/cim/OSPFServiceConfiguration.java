/*
 * Wraps one CIM association instance whose two keys, Antecedent and Dependent, are references
 * typed as CIM_OSPFService and CIM_OSPFAreaConfiguration. The constructor either stores the
 * instance as it is or rebuilds it through typeConversion, which turns both references into
 * CIMObjectPath values in the properties and in the object path. Getters cast the stored values,
 * and setters reject null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class OSPFServiceConfiguration 
	extends CIMBase 
	implements CIM_OSPFServiceConfiguration 
{
	private static final String mClassVersion = "2.7.0";
	/**
	 * Both properties are keys, so typeConversion places them in the object path in this same
	 * order.
	 */
	private static final String[] mKeys = new String[] { "Antecedent", "Dependent", };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public OSPFServiceConfiguration( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super( pWBEMClient, pCIMInstance );
		// WSMan clients deliver untyped property values, so convert them to the CIM types
		if ( pWBEMClient.toString().contains( "WSManClient" ) )
			typeConversion( pCIMInstance );
		else
			setCIMInstance( pCIMInstance );
	}

	public String getClassVersion() 
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() 
	{
		return mKeys;
	}

	/**
	 * The reference type is built anew from the class name on each call and must name the same
	 * class that typeConversion uses.
	 */
	public void setAntecedent( CIMObjectPath pAntecedent )
			throws IllegalArgumentException 
	{
		if ( pAntecedent == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_ANTECEDENT, new CIMDataType( "CIM_OSPFService" ), pAntecedent );
	}

	public CIMObjectPath getAntecedent() 
	{
		// The cast assumes a CIMObjectPath; raw strings from a WSMan client are only safe to read
		// after typeConversion has run.
		return( CIMObjectPath )mCimInstance.getPropertyValue( CPN_ANTECEDENT );
	}

	public void setDependent( CIMObjectPath pDependent )
			throws IllegalArgumentException 
	{
		if ( pDependent == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_DEPENDENT, new CIMDataType( "CIM_OSPFAreaConfiguration" ), pDependent );
	}

	public CIMObjectPath getDependent() 
	{
		return( CIMObjectPath )mCimInstance.getPropertyValue( CPN_DEPENDENT );
	}

	public void initialize( ProviderHandle pProviderHandle )
			throws WBEMException
	{
	}

	/**
	 * Each reference is converted twice, once for the property list and once for the key list. A
	 * value that fails to parse therefore prints two stack traces and leaves null both in the
	 * instance and in the path keys.
	 */
	private void typeConversion( CIMInstance pInstance )
	{
		CIMProperty< ? >[] propList = { new CIMProperty< CIMObjectPath >( CPN_ANTECEDENT, new CIMDataType( "CIM_OSPFService" ), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT ) )
										, new CIMProperty< CIMObjectPath >( CPN_DEPENDENT, new CIMDataType( "CIM_OSPFAreaConfiguration" ), getCIMObjectPathValue( pInstance, CPN_DEPENDENT ) )
										};
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		CIMProperty< ? >[] keyProps = { new CIMProperty< CIMObjectPath >( CPN_ANTECEDENT, new CIMDataType( "CIM_OSPFService" ), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT ) )
										, new CIMProperty< CIMObjectPath >( CPN_DEPENDENT, new CIMDataType( "CIM_OSPFAreaConfiguration" ), getCIMObjectPathValue( pInstance, CPN_DEPENDENT ) )
										};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}

	/**
	 * CIMObjectPath values pass through unchanged. A String is parsed with the
	 * CIMObjectPath(String) constructor. A value that is not a String, or a String that cannot be
	 * parsed, is caught, its stack trace is printed and null is returned, as it is for a missing
	 * property.
	 */
	private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
	{
		CIMObjectPath propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if ( property.getValue() instanceof CIMObjectPath )
				propertyValue = ( CIMObjectPath )property.getValue();
			else
			{
				try
				{
					String strValue = ( String )property.getValue();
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
