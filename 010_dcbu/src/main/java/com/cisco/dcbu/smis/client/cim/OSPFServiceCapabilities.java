/*
 * Wraps one CIM instance of OSPF service capabilities: three Boolean flags plus the InstanceID,
 * ElementName, Caption and Description strings. The constructor either stores the given instance
 * as it is or rebuilds it through typeConversion, depending on the client. Getters read from the
 * stored mCimInstance, and setters write through CIMBase.setPropertyValue. On the WSMan path only
 * the three Boolean flags and the InstanceID key are retyped; the other string properties are kept
 * as delivered.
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

public class OSPFServiceCapabilities extends CIMBase implements CIM_OSPFServiceCapabilities 
{
	private static final String mClassVersion = "2.7.0";
	/**
	 * getKeyPropertyNames returns this same array every time, so a caller that changes it changes
	 * it for all instances; the name must match the key built in typeConversion.
	 */
	private static final String[] mKeys = new String[] { "InstanceID", };

	private static final String CPN_SUPPORTNSSA = "SupportNSSA";
	private static final String CPN_SUPPORTONDEMAND = "SupportOnDemand";
	private static final String CPN_SUPPORTMOSPF = "SupportMOSPF";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	public OSPFServiceCapabilities( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		// The client choice is made by text search on the client's toString(), so a client whose
		// string lacks "WSManClient" skips conversion.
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
	 * Every setter rejects null with an IllegalArgumentException that carries no message, so no
	 * property can be cleared through these methods. Non-null values are stored with the CIM type
	 * fixed in the call.
	 */
	public void setSupportNSSA( Boolean pSupportNSSA )
			throws IllegalArgumentException 
	{
		if ( pSupportNSSA == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_SUPPORTNSSA, CIMDataType.BOOLEAN_T, pSupportNSSA );
	}

	public Boolean getSupportNSSA() 
	{
		// The cast assumes the stored value is already a Boolean, which typeConversion guarantees
		// for WSMan instances; otherwise it depends on what the client delivered.
		return( Boolean )mCimInstance.getPropertyValue( CPN_SUPPORTNSSA );
	}

	public void setSupportOnDemand( Boolean pSupportOnDemand )
			throws IllegalArgumentException 
	{
		if ( pSupportOnDemand == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_SUPPORTONDEMAND, CIMDataType.BOOLEAN_T, pSupportOnDemand );
	}

	public Boolean getSupportOnDemand() 
	{
		return( Boolean )mCimInstance.getPropertyValue( CPN_SUPPORTONDEMAND );
	}

	public void setSupportMOSPF( Boolean pSupportMOSPF )
			throws IllegalArgumentException 
	{
		if ( pSupportMOSPF == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_SUPPORTMOSPF, CIMDataType.BOOLEAN_T, pSupportMOSPF );
	}

	public Boolean getSupportMOSPF() 
	{
		return( Boolean )mCimInstance.getPropertyValue( CPN_SUPPORTMOSPF );
	}

	public void setInstanceID( String pInstanceID )
			throws IllegalArgumentException 
	{
		if ( pInstanceID == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	public String getInstanceID() 
	{
		return( String )mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	public void setElementName( String pElementName )
			throws IllegalArgumentException 
	{
		if ( pElementName == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	public String getElementName() 
	{
		return( String )mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	public void setCaption( String pCaption )
			throws IllegalArgumentException 
	{
		if ( pCaption == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	public String getCaption() 
	{
		return( String )mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	public void setDescription( String pDescription )
			throws IllegalArgumentException 
	{
		if ( pDescription == null )
			throw new IllegalArgumentException();
		else
			setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	public String getDescription() 
	{
		return( String )mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	/**
	 * Does nothing; no provider setup is done for this class.
	 */
	public void initialize( ProviderHandle pProviderHandle )
			throws WBEMException
	{
	}

	private void typeConversion( CIMInstance pInstance )
	{
		// deriveInstance with this list replaces the values of the three flags on a copy of the
		// instance; a flag that could not be converted ends up null.
		CIMProperty< ? >[] propList = { new CIMProperty< Boolean >( CPN_SUPPORTNSSA, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_SUPPORTNSSA ) )
										, new CIMProperty< Boolean >( CPN_SUPPORTONDEMAND, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_SUPPORTONDEMAND ) )
										, new CIMProperty< Boolean >( CPN_SUPPORTMOSPF, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_SUPPORTMOSPF ) )
										};
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		// The object path is rebuilt with the same scheme, host, port, namespace and class but
		// with InstanceID as the sole key, typed as a string. It must be attached after the
		// property copy, because the path is applied to tempInst.
		CIMProperty< ? >[] keyProps = { new CIMProperty< String >( CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue( pInstance, CPN_INSTANCEID ) ) };
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		
		// The converted instance replaces whatever the base constructor stored.
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}

	/**
	 * Returns null when the property is missing. A Boolean value is passed through unchanged, and
	 * a String value is parsed. Any other value type fails the String cast, its stack trace is
	 * printed and null is returned.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
	{
		Boolean propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			if ( property.getValue() instanceof Boolean )
				propertyValue = ( Boolean )property.getValue();
			else
			{
				try
				{
					String strValue = ( String )property.getValue();
					// Yields true only for "true" in any case, so "1" or "yes" give false; a null
					// string gives null.
					propertyValue = (null == strValue) ? null : new Boolean( strValue );
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	/**
	 * Returns null when the property is missing or its value is not a String, printing the
	 * ClassCastException in the latter case.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName )
	{
		String propertyValue = null;
		CIMProperty< ? > property = pInstance.getProperty( pPropName );
		if ( null != property )
		{
			try
			{
				propertyValue = ( String )property.getValue();
			}
			catch( Throwable th )
			{
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
}
