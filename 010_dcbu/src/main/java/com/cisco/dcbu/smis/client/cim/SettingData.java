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
 * Wrapper with a single key, InstanceID. All its properties are strings, so WS-Management
 * conversion only rebuilds the object path.
 */
public class SettingData extends CIMBase implements CIM_SettingData
{

  // inner usage
  private static final String mClassVersion = "2.19.0";
  // static final string array to store key names, in declaration order
  private static final String mKeys[] = { "InstanceID" };

  // property name
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";


  /**
   * Constructor
   * 
   * @param pWBEMClient Reference to WBEMClient
   * @param pCIMInstance Reference to CIMInstance
   */
  public SettingData( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
  {
    super( pWBEMClient, pCIMInstance );

    // Need map each property type to our passed in cimInstance.
    if ( pWBEMClient.toString().contains( "WSManClient" ) )
      typeConversion( pCIMInstance );
    else
      setCIMInstance( pCIMInstance );
  }

  /**
   * Returns the class version <p>
   *
   * @return Class version <p>
   */
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Returns key property names
   *
   * @return key propertyNames <p>
   */
  public String[] getKeyPropertyNames()
  {
    // The shared static array is returned, not a copy. Writing into it changes the key list for
    // every instance.
    return mKeys;
  }

  // ##################################################################################
  // Method definitions -- Attributes
  // ##################################################################################
  /**
   * Set Instance ID
   *
   * @param pInstanceID Instance ID
   */
  public void setInstanceID( String pInstanceID )
                                                 throws IllegalArgumentException
  {
    // Setters reject null with an IllegalArgumentException that carries no message, so a property
    // cannot be cleared through them.
    if ( pInstanceID == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
  }

  /**
   * Get Instance ID
   *
   * @return Instance ID
   */
  public String getInstanceID()
  {
    // Returns null when the property is absent; a non-String value makes the cast throw
    // ClassCastException.
    return ( String ) mCimInstance.getPropertyValue( CPN_INSTANCEID );
  }

  /**
   * Set Element name
   *
   * @param pElementName Element name
   */
  public void setElementName( String pElementName )
                                                   throws IllegalArgumentException
  {
    if ( pElementName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
  }

  /**
   * Get Element name
   *
   * @return Element name
   */
  public String getElementName()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
  }

  /**
   * Set Caption
   *
   * @param pCaption Caption
   */
  public void setCaption( String pCaption )
                                           throws IllegalArgumentException
  {
    if ( pCaption == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
  }

  /**
   * Get Caption
   *
   * @return Caption
   */
  public String getCaption()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_CAPTION );
  }

  /**
   * Set Description
   *
   * @param pDescription Description
   */
  public void setDescription( String pDescription )
                                                   throws IllegalArgumentException
  {
    if ( pDescription == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
  }

  /**
   * Get Description
   *
   * @return Description
   */
  public String getDescription()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
  }

  // ##################################################################################
  /**
   * Initialize this instance <p> Called automatically after the provider is loaded but before
   * any other methods are invoked.
   *
   * @param pHandle Reference to ProviderHandle
   * @exception WBEMException Thrown if a problem occurs while
   * initializing this instance
   */
  public void initialize( ProviderHandle pHandle ) throws WBEMException
  {
  }

  /**
   * Convert String type to proper type because WSManClient does not have type info in the CIMInstance.
   *
   * @param pInstance
   */
  private void typeConversion( CIMInstance pInstance )
  {
    // No property needs a type change, so the empty array derives an instance with the properties
    // as they came. Only the path below is rebuilt.
    CIMProperty<?>[] propList = new CIMProperty[0];
    CIMInstance tempInst = pInstance.deriveInstance( propList );

    // The key is read from the original instance. If it is missing or not a String, the key in the
    // new path is null.
    CIMProperty<?>[] keyProps = {
      new javax.cim.CIMProperty( CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_INSTANCEID ) ) };
    CIMObjectPath op = pInstance.getObjectPath();
    // Every part of the path except the keys is copied unchanged.
    CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

    setCIMInstance( tempInst.deriveInstance( derivedOP ) );
  }

  /**
   * Get valid value for String from property
   *
   * @param pInstance
   * @param pPropName
   * @return String property value
   */
  private String getStringValue( CIMInstance pInstance, String pPropName )
  {
    String propertyValue = null;
    CIMProperty<?> property = ( CIMProperty<?> ) pInstance.getProperty( pPropName );
    if ( null != property )
    {
      try
      {
        // A non-String value fails the cast; the trace is printed and null is returned.
        propertyValue = ( String ) property.getValue();
      }
      catch ( Throwable th )
      {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
}
