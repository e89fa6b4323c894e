/*
 * Wraps a CIM instance that describes a method-call indication and exposes typed getters and
 * setters that reject null over its properties, all working on the instance held through CIMBase.
 * The constructor takes one of two paths based on the client's string form. For a client whose
 * toString contains "WSManClient", typeConversion rebuilds PreCall, IndicationTime,
 * PerceivedSeverity and CorrelatedIndications as typed values and stores the instance under a path
 * with no keys. Otherwise the instance is stored as received. The getters cast whatever value the
 * stored instance holds, so they rely on that conversion having produced the Java types they
 * expect.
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

public class InstMethodCall
  extends CIMBase
  implements CIM_InstMethodCall
{
  private static final String mClassVersion = "2.6.0";
  /**
   * The accessors below spell these property names as literals rather than using the constants, so
   * renaming a property means changing both places.
   */
  private static final String CPN_METHODNAME = "MethodName";
  private static final String CPN_METHODPARAMETERS = "MethodParameters";
  private static final String CPN_RETURNVALUE = "ReturnValue";
  private static final String CPN_PRECALL = "PreCall";
  private static final String CPN_SOURCEINSTANCE = "SourceInstance";
  private static final String CPN_SOURCEINSTANCEMODELPATH = "SourceInstanceModelPath";
  private static final String CPN_SOURCEINSTANCEHOST = "SourceInstanceHost";
  private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
  private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
  private static final String CPN_INDICATIONTIME = "IndicationTime";
  private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
  private static final String CPN_OTHERSEVERITY = "OtherSeverity";
  
  public InstMethodCall(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    
    // This is a substring match on the client's toString text. Any client whose string form
    // contains "WSManClient" takes the conversion path, and any other client gets no conversion
    // even if its values arrive as strings.
    if( pWBEMClient.toString().contains("WSManClient") == true )
    {
      typeConversion( pCIMInstance );
    }
    else
    {
      // The instance is kept unchanged here, so a property delivered as text stays a String and a
      // typed getter such as getPreCall throws ClassCastException on it.
      setCIMInstance(pCIMInstance);
    }
  }
  
  public String getClassVersion()
  {
    // Returns the same text as mClassVersion.
    return "2.6.0";
  }
  
  public void setMethodName(String pMethodName)
    throws IllegalArgumentException
  {
    // Null is rejected before anything is written, so these setters can change a property but
    // never clear it; every setter in this class follows the same rule.
    if (pMethodName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("MethodName", CIMDataType.STRING_T, pMethodName);
  }
  
  public String getMethodName()
  {
    // The cast assumes the stored value is a String; a value of another Java type raises
    // ClassCastException.
    return (String)this.mCimInstance.getPropertyValue("MethodName");
  }
  
  public void setMethodParameters(String pMethodParameters)
    throws IllegalArgumentException
  {
    if (pMethodParameters == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("MethodParameters", CIMDataType.STRING_T, pMethodParameters);
  }
  
  public String getMethodParameters()
  {
    return (String)this.mCimInstance.getPropertyValue("MethodParameters");
  }
  
  public void setReturnValue(String pReturnValue)
    throws IllegalArgumentException
  {
    if (pReturnValue == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("ReturnValue", CIMDataType.STRING_T, pReturnValue);
  }
  
  public String getReturnValue()
  {
    return (String)this.mCimInstance.getPropertyValue("ReturnValue");
  }
  
  public void setPreCall(Boolean pPreCall)
    throws IllegalArgumentException
  {
    if (pPreCall == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("PreCall", CIMDataType.BOOLEAN_T, pPreCall);
  }
  
  public Boolean getPreCall()
  {
    // This yields a Boolean only after conversion or when the instance already held one; a raw
    // string such as "true" left by the path without conversion makes this cast throw
    // ClassCastException.
    return (Boolean)this.mCimInstance.getPropertyValue("PreCall");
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
    // Only null is rejected, so an empty array is accepted and passed on as given.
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
    // After typeConversion the value is a CIMDateTimeAbsolute, which passes this cast to
    // CIMDateTime, or null when the delivered text could not be parsed.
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
    // This is null when typeConversion could not parse the delivered text, for example a value
    // above 65535.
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
   * Has no body, so calling it leaves the wrapped instance and its properties unchanged.
   */
  public void initialize(ProviderHandle pHandle)
    throws WBEMException
  {}
  
  /**
   * Converts the PreCall, IndicationTime and PerceivedSeverity properties
   * from their string form into Boolean, CIMDateTimeAbsolute and
   * UnsignedInteger16 values, and stores the resulting instance with an
   * object path that has no key properties.
   * @param pInstance CIMInstance
   */
  private void typeConversion( CIMInstance pInstance )
  {
    // Each helper returns null when the property is missing or cannot be converted. Only PreCall,
    // IndicationTime, PerceivedSeverity and CorrelatedIndications are rebuilt; every other
    // property keeps its delivered form.
    CIMProperty<?> propList[] = new CIMProperty<?>[] { 
        new CIMProperty("PreCall", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRECALL)),
        new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INDICATIONTIME )),
        new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_PERCEIVEDSEVERITY )),        
        new CIMProperty("CorrelatedIndications", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS))
      };
    
    // deriveInstance returns a new instance and leaves pInstance as it was; tempInst holds the
    // converted values but still carries the original object path.
    CIMInstance tempInst = pInstance.deriveInstance( propList );
    
    // build new ObjectPath based on old, without key props
    CIMProperty<?> keyProps[] = new CIMProperty<?>[0]; 
    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and XML schema name are copied across unchanged;
    // only the key list is replaced, by the empty keyProps array.
    CIMObjectPath derivedOP = new CIMObjectPath(
        op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
    
    // The second derive swaps in the keyless path, and only this final instance reaches
    // setCIMInstance, so the getters see converted values under a path that lists no keys.
    setCIMInstance( tempInst.deriveInstance( derivedOP ) );    
  }

  /**
   * Returns null when the property is absent, its value is null, or the conversion throws.
   */
  private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
  {
    Boolean propertyValue = null; 
    
    // retrieve property
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    // A missing property skips every branch and leaves the result null.
    if( null != property )
    {
      // A value that is already a Boolean is passed through without parsing.
      if( property.getValue() instanceof Boolean )
      {
        propertyValue = (Boolean) property.getValue();
      }
      else
      {
        try
        {
          // A value that is neither Boolean nor String, such as an Integer, makes this cast throw
          // ClassCastException, which the catch below turns into a printed trace and a null
          // result.
          String strValue = (String) property.getValue();
          // Only "true", in any letter case, gives true: "TRUE" gives true, while "yes" or "1" give
          // false, and a null string gives null.
          propertyValue = (null == strValue) ? null : new Boolean( strValue );
        }
        catch( Throwable th )
        {
          // The trace goes to standard error and nothing is rethrown, so typeConversion goes on
          // building the other properties with null for this one.
          th.printStackTrace();
        }            
      }
    }
    
    return( propertyValue );
  }
  
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
  {
    CIMDateTimeAbsolute propertyValue = null; 
    
    // retrieve property
    CIMProperty<?> property = pInstance.getProperty( pPropName );
    if( null != property )
    {
      // A value that is already a CIMDateTimeAbsolute is reused as is. Any other CIMDateTime, such
      // as an interval, falls into the string branch, where the String cast fails and the result
      // stays null.
      if( property.getValue() instanceof CIMDateTimeAbsolute )
      {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String) property.getValue();
          // The text must be in a form the CIMDateTimeAbsolute constructor accepts; if the
          // constructor rejects it, the catch leaves the property null.
          propertyValue = new CIMDateTimeAbsolute( strValue );
        }
        catch( Throwable th )
        {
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
      if( property.getValue() instanceof UnsignedInteger16 )
      {
        propertyValue = (UnsignedInteger16) property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String) property.getValue();
          // The constructor parses decimal text in the range 0 to 65535: "2" gives 2, while
          // "70000", "-1" or "high" are rejected and leave the result null.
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
