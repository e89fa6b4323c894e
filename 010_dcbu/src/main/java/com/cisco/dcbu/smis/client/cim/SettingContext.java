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
 * Association wrapper whose two keys, Context and Setting, are references held as CIMObjectPath
 * values.
 */
public class SettingContext extends CIMBase implements CIM_SettingContext
{
  //inner usage.
  private static final String mClassVersion = "2.10.0";
  private static final String mKeys[] = { "Context", "Setting" };

  //property name
  private static final String CPN_CONTEXT = "Context";
  private static final String CPN_SETTING = "Setting";

  /**
   * Constructor
   * @param pWBEMClient Reference to WBEMClient
   * @param pCIMInstance Reference to CIMInstance
   */
  public SettingContext( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
  {
    super( pWBEMClient, pCIMInstance );

    //Need map each property type to our passed in cimInstance.
    if ( pWBEMClient.toString().contains( "WSManClient" ) )
      typeConversion( pCIMInstance );
    else
      setCIMInstance( pCIMInstance );
  }

  /**
   * Returns the class version <p> 
   * @return Class version <p>
   */
  public String    getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Returns key property names
   * @return key propertyNames <p>
   */
  public String[]    getKeyPropertyNames()
  {
    return mKeys;
  }

  // ##################################################################################
  // Method definitions -- Attributes
  // ##################################################################################
  /**
   * Set Context
   * @param pContext Context
   */
  public void setContext( CIMObjectPath pContext ) throws IllegalArgumentException
  {
    if( pContext == null )
    {
      throw new IllegalArgumentException();
    }
    // The reference type is named by class: CIM_Configuration here and CIM_Setting for Setting.
    // typeConversion uses the same types.
    setPropertyValue( CPN_CONTEXT, new CIMDataType( "CIM_Configuration" ), pContext );
  }

  /**
   * Get Context
   * @return Context
   */
  public CIMObjectPath getContext()
  {
    return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_CONTEXT );
  }
  /**
   * Set Setting
   * @param pSetting Setting
   */
  public void setSetting( CIMObjectPath pSetting ) throws IllegalArgumentException
  {
    if( pSetting == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_SETTING, new CIMDataType( "CIM_Setting" ), pSetting );
  }

  /**
   * Get Setting
   * @return Setting
   */
  public CIMObjectPath getSetting()
  {
    return ( CIMObjectPath ) mCimInstance.getPropertyValue( CPN_SETTING );
  }

  // ##################################################################################
  /**
   * Initialize this instance <p> Called automatically after the provider is loaded but before any other methods are
   *  invoked. 
   * @param pHandle Reference to ProviderHandle 
   * @exception WBEMException Thrown if a problem occurs while
   *   initializing this instance 
   */
  public void    initialize( ProviderHandle pHandle ) throws WBEMException
  {
  }

  //Convert String type to proper type.  WSManClient does not have type info in the CIMInstance.
  private void typeConversion( CIMInstance pInstance )
  {
    // Both properties are also the keys, so the same converted references appear twice. They are
    // set once as instance properties and once in the rebuilt object path, in mKeys order.
    CIMProperty<?>[] propList = {
        new javax.cim.CIMProperty( CPN_CONTEXT, new javax.cim.CIMDataType( "CIM_Configuration" ), getCIMObjectPathValue( pInstance, CPN_CONTEXT ) ),
        new javax.cim.CIMProperty( CPN_SETTING, new javax.cim.CIMDataType( "CIM_Setting" ), getCIMObjectPathValue( pInstance, CPN_SETTING ) )
    };
    CIMInstance tempInst = pInstance.deriveInstance( propList );

    CIMProperty<?>[] keyProps = {
        new javax.cim.CIMProperty( CPN_CONTEXT, new javax.cim.CIMDataType( "CIM_Configuration" ), getCIMObjectPathValue( pInstance, CPN_CONTEXT ) ),
        new javax.cim.CIMProperty( CPN_SETTING, new javax.cim.CIMDataType( "CIM_Setting" ), getCIMObjectPathValue( pInstance, CPN_SETTING ) )
        };
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
    
    // Deriving from tempInst keeps the converted references in the properties as well as in the
    // path.
    setCIMInstance(tempInst.deriveInstance( derivedOP ));

  }

  /**
   * Get valid value for CIMObjectPath from property
   * @param pInstance
   * @param pPropName
   * @return CIMObjectPath property value
   */
  private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance, String pPropName )
  {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = ( CIMProperty<?> ) pInstance.getProperty( pPropName );
    if( null != property )
    {
      if( property.getValue() instanceof CIMObjectPath )
      {
        propertyValue = ( CIMObjectPath ) property.getValue();
      }
      else
      {
        try
        {
          String strValue = ( String ) property.getValue();
          // A reference that arrives as text is parsed into a path. If the parser rejects the
          // text, or the value is neither a path nor a String, the trace is printed and null is
          // left.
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
