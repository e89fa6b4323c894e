/*
 * Wraps a CIM instance that describes an instance-modification indication and gives typed getters
 * and setters that reject null over its properties, all working on the instance held through
 * CIMBase. The constructor checks whether the client's toString contains "WSManClient". If it
 * does, typeConversion rebuilds IndicationTime, PerceivedSeverity and CorrelatedIndications as
 * typed values and stores the instance under a path with no keys; if not, the instance is kept
 * exactly as received. The getters then cast the stored values, so they return the expected types
 * only after that conversion or when the client already delivered typed values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class InstModification
  extends CIMBase
  implements CIM_InstModification
{
  private static final String mClassVersion = "2.6.0";
  /**
   * The accessors spell these names as literals too, so a renamed property must change in both
   * places.
   */
  private static final String CPN_PREVIOUSINSTANCE = "PreviousInstance";
  private static final String CPN_SOURCEINSTANCE = "SourceInstance";
  private static final String CPN_SOURCEINSTANCEMODELPATH = "SourceInstanceModelPath";
  private static final String CPN_SOURCEINSTANCEHOST = "SourceInstanceHost";
  private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
  private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
  private static final String CPN_INDICATIONTIME = "IndicationTime";
  private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
  private static final String CPN_OTHERSEVERITY = "OtherSeverity";
  
  public InstModification(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);

    // The choice rests only on a substring of the client's string form; a client whose toString
    // lacks "WSManClient" gets no conversion whatever form its values take.
    if( pWBEMClient.toString().contains("WSManClient") == true )
    {
      typeConversion( pCIMInstance );
    }
    else
    {
      // Stored unchanged, so an IndicationTime or PerceivedSeverity delivered as text makes the
      // matching getter throw ClassCastException.
      setCIMInstance(pCIMInstance);
    }
  }
  
  public String getClassVersion()
  {
    return "2.6.0";
  }
  
  public void setPreviousInstance(String pPreviousInstance)
    throws IllegalArgumentException
  {
    // Null is rejected before any write, so a property can be changed but never cleared; every
    // setter in this class keeps this rule.
    if (pPreviousInstance == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("PreviousInstance", CIMDataType.STRING_T, pPreviousInstance);
  }
  
  public String getPreviousInstance()
  {
    // The cast assumes a String value; a value of another Java type raises ClassCastException.
    return (String)this.mCimInstance.getPropertyValue("PreviousInstance");
  }
  
  public void setSourceInstance(String pSourceInstance)
    throws IllegalArgumentException
  {
    if (pSourceInstance == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("SourceInstance", CIMDataType.STRING_T, pSourceInstance);
  }
  
  public String getSourceInstance()
  {
    return (String)this.mCimInstance.getPropertyValue("SourceInstance");
  }
  
  public void setSourceInstanceModelPath(String pSourceInstanceModelPath)
    throws IllegalArgumentException
  {
    if (pSourceInstanceModelPath == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("SourceInstanceModelPath", CIMDataType.STRING_T, pSourceInstanceModelPath);
  }
  
  public String getSourceInstanceModelPath()
  {
    return (String)this.mCimInstance.getPropertyValue("SourceInstanceModelPath");
  }
  
  public void setSourceInstanceHost(String pSourceInstanceHost)
    throws IllegalArgumentException
  {
    if (pSourceInstanceHost == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("SourceInstanceHost", CIMDataType.STRING_T, pSourceInstanceHost);
  }
  
  public String getSourceInstanceHost()
  {
    return (String)this.mCimInstance.getPropertyValue("SourceInstanceHost");
  }
  
  public void setIndicationIdentifier(String pIndicationIdentifier)
    throws IllegalArgumentException
  {
    if (pIndicationIdentifier == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("IndicationIdentifier", CIMDataType.STRING_T, pIndicationIdentifier);
  }
  
  public String getIndicationIdentifier()
  {
    return (String)this.mCimInstance.getPropertyValue("IndicationIdentifier");
  }
  
  public void setCorrelatedIndications(String[] pCorrelatedIndications)
    throws IllegalArgumentException
  {
    if (pCorrelatedIndications == null) {
      throw new IllegalArgumentException();
    }
    // Only null is rejected, so an empty array passes through to setPropertyValue.
    setPropertyValue("CorrelatedIndications", CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
  }
  
  public String[] getCorrelatedIndications()
  {
    return (String[])this.mCimInstance.getPropertyValue("CorrelatedIndications");
  }
  
  public void setIndicationTime(CIMDateTime pIndicationTime)
    throws IllegalArgumentException
  {
    if (pIndicationTime == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("IndicationTime", CIMDataType.DATETIME_T, pIndicationTime);
  }
  
  public CIMDateTime getIndicationTime()
  {
    // After conversion this is a CIMDateTimeAbsolute, or null when the delivered text could not be
    // parsed.
    return (CIMDateTime)this.mCimInstance.getPropertyValue("IndicationTime");
  }
  
  public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity)
    throws IllegalArgumentException
  {
    if (pPerceivedSeverity == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("PerceivedSeverity", CIMDataType.UINT16_T, pPerceivedSeverity);
  }
  
  public UnsignedInteger16 getPerceivedSeverity()
  {
    // This is null when conversion failed, for example for delivered text such as "70000" that
    // lies outside 0 to 65535.
    return (UnsignedInteger16)this.mCimInstance.getPropertyValue("PerceivedSeverity");
  }
  
  public void setOtherSeverity(String pOtherSeverity)
    throws IllegalArgumentException
  {
    if (pOtherSeverity == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("OtherSeverity", CIMDataType.STRING_T, pOtherSeverity);
  }
  
  public String getOtherSeverity()
  {
    return (String)this.mCimInstance.getPropertyValue("OtherSeverity");
  }
  
  /**
   * Has no body, so calling it leaves the wrapped instance unchanged.
   */
  public void initialize(ProviderHandle pHandle)
    throws WBEMException
  {}
  
  /**
   * Converts the IndicationTime and PerceivedSeverity properties from their
   * string form into CIMDateTimeAbsolute and UnsignedInteger16 values, and
   * stores the resulting instance with an object path that has no key
   * properties.
   * @param pInstance CIMInstance
   */
  private void typeConversion( CIMInstance pInstance )
  {
    // Only IndicationTime, PerceivedSeverity and CorrelatedIndications are converted.
    // PreviousInstance, SourceInstance and the rest stay exactly as the client delivered them, and
    // any converted property becomes null when it is missing or malformed.
    CIMProperty<?> propList[] = new CIMProperty<?>[] { 
        new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INDICATIONTIME )),
        new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_PERCEIVEDSEVERITY )),        
        new CIMProperty("CorrelatedIndications", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS))
      };
    
    // The new instance carries the converted values but still the original object path; pInstance
    // itself is not modified.
    CIMInstance tempInst = pInstance.deriveInstance( propList );
    
    // build new ObjectPath based on old, without key props
    CIMProperty<?> keyProps[] = new CIMProperty<?>[0]; 
    CIMObjectPath op = pInstance.getObjectPath();
    // Every part of the old path is copied except the keys, which are replaced by the empty
    // keyProps array.
    CIMObjectPath derivedOP = new CIMObjectPath(
        op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
    
    // Only the result of this second derive is stored, so the getters read converted values under
    // a path that lists no keys.
    setCIMInstance( tempInst.deriveInstance( derivedOP ) );    
  }
  
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
  {
    CIMDateTimeAbsolute propertyValue = null; 
    
    // retrieve property
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    // A missing property skips both branches and the result stays null.
    if( null != property )
    {
      // A CIMDateTime that is not absolute, such as an interval, fails this test, then fails the
      // String cast below, and ends as null.
      if( property.getValue() instanceof CIMDateTimeAbsolute )
      {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String) property.getValue();
          // Text that the CIMDateTimeAbsolute constructor rejects lands in the catch and leaves
          // the result null.
          propertyValue = new CIMDateTimeAbsolute( strValue );
        }
        catch( Throwable th )
        {
          // The trace is printed to standard error and nothing is rethrown, so typeConversion
          // continues with null for this property.
          th.printStackTrace();
        }            
      }
    }
    
    return( propertyValue );
  }  
  
  private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
  {
    UnsignedInteger16 propertyValue = null; 
    
    // retrieve property
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      // A value that is already an UnsignedInteger16 is reused without parsing.
      if( property.getValue() instanceof UnsignedInteger16 )
      {
        propertyValue = (UnsignedInteger16) property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String) property.getValue();
          // Decimal text in the range 0 to 65535 parses: "3" gives 3, while "-1", "65536" or a
          // word are rejected and the result stays null.
          propertyValue = new UnsignedInteger16( strValue );
        }
        catch( Throwable th )
        {
          th.printStackTrace();
        }            
      }
    }
    
    return( propertyValue );
  }   
}
