/*
 * Wraps one CIM instance of endpoint refresh settings, exposing two unsigned 8-bit
 * refresh-threshold percentages and the InstanceID, ElementName, Caption and Description strings
 * as typed getters and null-rejecting setters. The constructor stores the instance unchanged
 * unless the client's toString contains WSManClient. In that case typeConversion parses the two
 * percentages from their string form and rebuilds the object path keyed by InstanceID before
 * storing the instance. Getters read the inherited mCimInstance and setters go through the
 * inherited setPropertyValue, so both need that stored instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SAEndpointRefreshSettings extends CIMBase implements CIM_SAEndpointRefreshSettings 
{

  private static final String   mClassVersion = "2.8.0";
  /**
   * Returned as the shared static array by getKeyPropertyNames; InstanceID is also the only key
   * placed in the rebuilt path.
   */
  private static final String[] mKeys         = { 
                                                  "InstanceID"
                                                };
  
  private static final String CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE  = "RefreshThresholdSecondsPercentage";  
  private static final String CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE   = "RefreshThresholdKbytesPercentage";
  private static final String CPN_INSTANCEID                         = "InstanceID";                                   
  private static final String CPN_ELEMENTNAME                        = "ElementName";                                  
  private static final String CPN_CAPTION                            = "Caption";                                      
  private static final String CPN_DESCRIPTION                        = "Description";                                  

  
  public SAEndpointRefreshSettings( WBEMClient pWBEMClient , CIMInstance pCIMInstance )
  {
    super( pWBEMClient , pCIMInstance );
    // WS-Man detection rests only on the client's toString text; other clients keep the instance
    // as delivered, with whatever value types it already has.
    if( pWBEMClient.toString().contains( "WSManClient" ) )
    {
      typeConversion( pCIMInstance );
    }
    else
    {
      setCIMInstance( pCIMInstance );
    }
  }

  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  @Override
  public void setRefreshThresholdSecondsPercentage(UnsignedInteger8 pRefreshThresholdSecondsPercentage)
      throws IllegalArgumentException
  {
    // Null is refused before any write, and every setter here applies the same check.
    if( pRefreshThresholdSecondsPercentage == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE , CIMDataType.UINT8_T , pRefreshThresholdSecondsPercentage );
  }

  @Override
  public UnsignedInteger8  getRefreshThresholdSecondsPercentage()
  {
    // Returns null if the instance lacks the property or typeConversion could not parse it.
    return ( UnsignedInteger8 )mCimInstance.getPropertyValue( CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE );
  }

  @Override
  public void setRefreshThresholdKbytesPercentage(UnsignedInteger8 pRefreshThresholdKbytesPercentage)
      throws IllegalArgumentException
  {
    if( pRefreshThresholdKbytesPercentage == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE , CIMDataType.UINT8_T , pRefreshThresholdKbytesPercentage );
  }

  @Override
  public UnsignedInteger8  getRefreshThresholdKbytesPercentage()
  {
    return ( UnsignedInteger8 )mCimInstance.getPropertyValue( CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE );
  }

  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if( pInstanceID == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_INSTANCEID , CIMDataType.STRING_T , pInstanceID );
  }

  @Override
  public String  getInstanceID()
  {
    return ( String )mCimInstance.getPropertyValue( CPN_INSTANCEID );
  }

  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if( pElementName == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_ELEMENTNAME , CIMDataType.STRING_T , pElementName );
  }

  @Override
  public String  getElementName()
  {
    return ( String )mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
  }

  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if( pCaption == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_CAPTION , CIMDataType.STRING_T , pCaption );
  }

  @Override
  public String  getCaption()
  {
    return ( String )mCimInstance.getPropertyValue( CPN_CAPTION );
  }

  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if( pDescription == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_DESCRIPTION , CIMDataType.STRING_T , pDescription );
  }

  @Override
  public String  getDescription()
  {
    return ( String )mCimInstance.getPropertyValue( CPN_DESCRIPTION );
  }

  public void initialize( ProviderHandle pHandle ) throws WBEMException
  {

  }

  // Rebuilds the instance with typed property values, since WS-Man may deliver them as strings
  private void typeConversion( CIMInstance pInstance )
  {
    // Only the two percentage properties are reparsed and the string properties are left as
    // delivered; a property that cannot be converted becomes null rather than aborting
    // construction.
    CIMProperty<?>[] propList = 
      {
        new CIMProperty<Object>( CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE, CIMDataType.UINT8_T,
            getUnsignedInteger8Value( pInstance, CPN_REFRESHTHRESHOLDSECONDSPERCENTAGE ) ),
        new CIMProperty<Object>( CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE, CIMDataType.UINT8_T,
            getUnsignedInteger8Value( pInstance, CPN_REFRESHTHRESHOLDKBYTESPERCENTAGE ) )
      };
    
    CIMInstance tempInst = pInstance.deriveInstance( propList );
    
    // The object path is rebuilt with InstanceID as its only key, and every other part of the
    // original path is copied.
    CIMProperty<?>[] keyProps = 
      {
        new CIMProperty<Object>( CPN_INSTANCEID, CIMDataType.STRING_T,
            getStringValue( pInstance, CPN_INSTANCEID ) )
      };
    
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = 
      new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op
          .getObjectName(), keyProps, op.getXmlSchemaName() );
    // Deriving from tempInst keeps the typed percentages together with the new path.
    setCIMInstance( tempInst.deriveInstance( derivedOP ) );
  }
  
  private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pInstance, String pPropName )
  {
    UnsignedInteger8 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      // An existing UnsignedInteger8 is reused; otherwise the value is cast to String and parsed,
      // so the text 80 yields 80, while text above 255 or a negative number does not fit an
      // unsigned 8-bit value and fails.
      if( property.getValue() instanceof UnsignedInteger8 )
        propertyValue = ( UnsignedInteger8 )property.getValue();
      else
      {
        try
        {
          String strValue = ( String )property.getValue();
          propertyValue = new UnsignedInteger8( strValue );
        }
        catch( Throwable th )
        {
          // Any failure in the cast or the parse is printed to standard error and the method
          // returns null.
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  private String getStringValue( CIMInstance pInstance, String pPropName )
  {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      try
      {
        // String properties need no parsing; a non-String value fails the cast and is printed,
        // leaving null.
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
