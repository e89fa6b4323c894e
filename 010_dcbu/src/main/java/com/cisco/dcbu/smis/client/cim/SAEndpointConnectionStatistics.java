/*
 * Wraps one CIM instance of endpoint connection statistics for a WBEM client, exposing its byte
 * count, timestamps, sample interval and descriptive strings as typed getters and null-rejecting
 * setters, plus a call to the server's ResetSelectedStats method. The constructor picks how the
 * instance is stored: if the client's toString contains WSManClient it runs typeConversion, which
 * parses string-valued properties through the per-type helpers and rebuilds the object path keyed
 * by InstanceID; otherwise it stores the instance unchanged. Getters read the inherited
 * mCimInstance and setters go through the inherited setPropertyValue, so both rely on the
 * constructor having stored an instance first.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SAEndpointConnectionStatistics extends CIMBase implements CIM_SAEndpointConnectionStatistics
{
  private static final String   mClassVersion = "2.8.0";
  /**
   * Key property names handed out by getKeyPropertyNames; InstanceID is also the only key that
   * typeConversion puts into the rebuilt object path.
   */
  private static final String[] mKeys         = { 
                                                  "InstanceID"
                                                };

  private static final String CPN_BYTECOUNT              = "ByteCount";
  private static final String CPN_LASTACCESSED           = "LastAccessed";
  private static final String CPN_INSTANCEID             = "InstanceID";
  private static final String CPN_ELEMENTNAME            = "ElementName";
  private static final String CPN_STARTSTATISTICTIME     = "StartStatisticTime";
  private static final String CPN_STATISTICTIME          = "StatisticTime";
  private static final String CPN_SAMPLEINTERVAL         = "SampleInterval";
  private static final String CPN_CAPTION                = "Caption";
  private static final String CPN_DESCRIPTION            = "Description";

  public SAEndpointConnectionStatistics( WBEMClient pWBEMClient , CIMInstance pCIMInstance )
  {
    super( pWBEMClient , pCIMInstance );
    // The client kind is detected only from its toString text, so a client whose text lacks
    // WSManClient keeps its raw property values, and the getters' casts then see whatever types
    // were delivered.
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
    // Returns the shared static array itself, so a caller that writes into it changes the keys
    // seen by every instance.
    return mKeys;
  }


  @Override
  public void setByteCount(UnsignedInteger64 pByteCount) throws IllegalArgumentException
  {
    // Null is rejected before the instance is touched, and every setter in this class applies the
    // same check.
    if( pByteCount == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_BYTECOUNT , CIMDataType.UINT64_T , pByteCount );
  }

  @Override
  public UnsignedInteger64  getByteCount()
  {
    // Getters cast the stored value directly, and the result is null if the instance lacks the
    // property or typeConversion could not parse it.
    return ( UnsignedInteger64 )mCimInstance.getPropertyValue( CPN_BYTECOUNT );
  }

  @Override
  public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException
  {
    if( pLastAccessed == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_LASTACCESSED , CIMDataType.DATETIME_T , pLastAccessed );
  }

  @Override
  public CIMDateTime  getLastAccessed()
  {
    // Declared as CIMDateTime, the common supertype, so it can return the CIMDateTimeAbsolute that
    // typeConversion builds for this property.
    return ( CIMDateTime )mCimInstance.getPropertyValue( CPN_LASTACCESSED );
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
  public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException
  {
    if( pStartStatisticTime == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_STARTSTATISTICTIME , CIMDataType.DATETIME_T , pStartStatisticTime );
  }

  @Override
  public CIMDateTime  getStartStatisticTime()
  {
    return ( CIMDateTime )mCimInstance.getPropertyValue( CPN_STARTSTATISTICTIME );
  }

  @Override
  public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException
  {
    if( pStatisticTime == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_STATISTICTIME , CIMDataType.DATETIME_T , pStatisticTime );
  }

  @Override
  public CIMDateTime  getStatisticTime()
  {
    return ( CIMDateTime )mCimInstance.getPropertyValue( CPN_STATISTICTIME );
  }

  @Override
  public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException
  {
    if( pSampleInterval == null ) throw new IllegalArgumentException();
    setPropertyValue( CPN_SAMPLEINTERVAL , CIMDataType.DATETIME_T , pSampleInterval );
  }

  @Override
  public CIMDateTime  getSampleInterval()
  {
    // Unlike the other time properties, this one is converted to a CIMDateTimeInterval, a duration
    // rather than a point in time, but it is returned through the same CIMDateTime type.
    return ( CIMDateTime )mCimInstance.getPropertyValue( CPN_SAMPLEINTERVAL );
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
    // Only the numeric and datetime properties are reparsed, and the string properties are left as
    // delivered. A helper that cannot produce a value yields null, so the derived instance carries
    // null for that property instead of the constructor failing.
    CIMProperty<?>[] propList = 
      {
        new CIMProperty<Object>( CPN_BYTECOUNT, CIMDataType.UINT64_T,
            getUnsignedInteger64Value( pInstance, CPN_BYTECOUNT ) ),
        new CIMProperty<Object>( CPN_LASTACCESSED, CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue( pInstance, CPN_LASTACCESSED ) ),
        new CIMProperty<Object>( CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue( pInstance, CPN_STARTSTATISTICTIME ) ),
        new CIMProperty<Object>( CPN_STATISTICTIME, CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue( pInstance, CPN_STATISTICTIME ) ),
        new CIMProperty<Object>( CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T,
            getCIMDateTimeIntervalValue( pInstance, CPN_SAMPLEINTERVAL ) )
      };
    
    CIMInstance tempInst = pInstance.deriveInstance( propList );
    
    // The key is rebuilt from InstanceID so that the object path resetSelectedStats invokes on
    // names this instance by its key; scheme, host, port, namespace, class name and XML schema
    // name are copied from the original path.
    CIMProperty<?>[] keyProps = 
      {
        new CIMProperty<Object>( CPN_INSTANCEID, CIMDataType.STRING_T,
            getStringValue( pInstance, CPN_INSTANCEID ) )
      };
    
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = 
      new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op
          .getObjectName(), keyProps, op.getXmlSchemaName() );
    // Derives from tempInst, not pInstance, so the stored instance keeps both the typed properties
    // and the new path.
    setCIMInstance( tempInst.deriveInstance( derivedOP ) );
  }
  
  private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
  {
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      // A value that already has the target type is reused; anything else is cast to String and
      // parsed, so the text 1024 becomes an UnsignedInteger64 of 1024.
      if( property.getValue() instanceof UnsignedInteger64 )
        propertyValue = ( UnsignedInteger64 )property.getValue();
      else
      {
        try
        {
          String strValue = ( String )property.getValue();
          propertyValue = new UnsignedInteger64( strValue );
        }
        catch( Throwable th )
        {
          // Any failure, such as a non-String value failing the cast or text that is not an
          // unsigned 64-bit number, is printed to standard error and the method returns null.
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
  {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      if( property.getValue() instanceof CIMDateTimeAbsolute )
        propertyValue = ( CIMDateTimeAbsolute )property.getValue();
      else
      {
        try
        {
          String strValue = ( String )property.getValue();
          // Parses the DMTF datetime string form; text that is not an absolute time lands in the
          // catch and yields null.
          propertyValue = new CIMDateTimeAbsolute( strValue );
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
   * Same rules as the absolute datetime helper, for interval datetime values.
   */
  private CIMDateTimeInterval getCIMDateTimeIntervalValue( CIMInstance pInstance, String pPropName )
  {
    CIMDateTimeInterval propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      if( property.getValue() instanceof CIMDateTimeInterval )
        propertyValue = ( CIMDateTimeInterval )property.getValue();
      else
      {
        try
        {
          String strValue = ( String )property.getValue();
          // Interval text follows the DMTF form ddddddddhhmmss.mmmmmm:000, so
          // 00000000000130.000000:000 parses to 1 minute 30 seconds.
          propertyValue = new CIMDateTimeInterval( strValue );
        }
        catch( Throwable th )
        {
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
        // Strings need no parsing; a non-String value fails the cast, which is printed and leaves
        // the result null.
        propertyValue = ( String )property.getValue();
      }
      catch( Throwable th )
      {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  @Override
  public UnsignedInteger32 resetSelectedStats( String[] pSelectedStatistics ) throws WBEMException
  {
    try
    {
      // The selected statistic names are sent as a single string-array argument named
      // SelectedStatistics.
      CIMArgument<?>[] inParams  = { new CIMArgument<String[]>( "SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics ) };
      CIMArgument<?>[] outParams = null; 

      Object obj = null;
      // No output-argument array is supplied, so only the method's return value is read back.
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams );
      // A return value of any other type fails this cast and is reported through the catch below.
      return ( UnsignedInteger32 )obj;
    }
    catch( Throwable t )
    {
      // Every failure, including a WBEMException from invokeMethod, is replaced by a new
      // WBEMException with CIM_ERR_FAILED and no cause, so callers never see the original error
      // code.
      throw new WBEMException( WBEMException.CIM_ERR_FAILED );
    }
  }
  
}
