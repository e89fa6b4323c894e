package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper over one CIM instance. Getters and setters read and write the held instance, which on
 * WS-Management clients the constructor first rebuilds with typed values.
 */
public class SettingCheck extends CIMBase implements CIM_SettingCheck
{
  //inner usage
  private static final String mClassVersion = "2.6.0";
  // static final string array to store key names, in declaration order
  private static final String mKeys[] = { "Name", "Version", "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem", "CheckID" };

  //property name
  private static final String CPN_SECTIONKEY = "SectionKey";
  private static final String CPN_ENTRYNAME = "EntryName";
  private static final String CPN_ENTRYVALUE = "EntryValue";
  private static final String CPN_CHECKTYPE = "CheckType";
  private static final String CPN_FILENAME = "FileName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_VERSION = "Version";
  private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
  private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
  private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
  private static final String CPN_CHECKID = "CheckID";
  private static final String CPN_CHECKMODE = "CheckMode";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";


  /**
   * Constructor
   * @param pWBEMClient Reference to WBEMClient
   * @param pCIMInstance Reference to CIMInstance
   */
  public SettingCheck( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
  {
    // The client kind is told apart only by its toString text. A client whose toString contains
    // "WSManClient" has its values converted from strings; every other client's instance is stored
    // unchanged.
    super( pWBEMClient, pCIMInstance );

    //Need map each property type to our passed in cimInstance.
    if ( pWBEMClient.toString().contains("WSManClient") )
      typeConversion(  pCIMInstance );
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
    // The shared static array is returned, not a copy. A caller that writes into it changes the
    // key list for every instance.
    return mKeys;
  }

  // ##################################################################################
  // Method definitions -- Attributes
  // ##################################################################################
  /**
   * Set Section key
   * @param pSectionKey SectionKey
   */
  public void setSectionKey( String pSectionKey ) throws IllegalArgumentException
  {
    // Every setter rejects null with an IllegalArgumentException that carries no message, so no
    // property can be cleared through these setters.
    if( pSectionKey == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_SECTIONKEY, CIMDataType.STRING_T, pSectionKey );
  }

  /**
   * Get Section key
   * @return Section key
   */
  public String getSectionKey()
  {
    // Getters cast without checking and rely on the stored value already having the Java type of
    // its CIM type. A value still held as a String would make the cast throw ClassCastException.
    // An absent property gives null.
    return ( String ) mCimInstance.getPropertyValue( CPN_SECTIONKEY );
  }
  /**
   * Set Entry name
   * @param pEntryName
   */
  public void setEntryName( String pEntryName ) throws IllegalArgumentException
  {
    if( pEntryName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_ENTRYNAME, CIMDataType.STRING_T, pEntryName );
  }

  /**
   * Get Entry name
   * @return Entry name
   */
  public String getEntryName()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_ENTRYNAME );
  }
  /**
   * Set Entry value
   * @param pEntryValue Entry value
   */
  public void setEntryValue( String pEntryValue ) throws IllegalArgumentException
  {
    if( pEntryValue == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_ENTRYVALUE, CIMDataType.STRING_T, pEntryValue );
  }

  /**
   * Get Entry value
   * @return Entry value
   */
  public String getEntryValue()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_ENTRYVALUE );
  }
  /**
   * Set Check type
   * @param pCheckType Check type
   */
  public void setCheckType( UnsignedInteger16 pCheckType ) throws IllegalArgumentException
  {
    if( pCheckType == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_CHECKTYPE, CIMDataType.UINT16_T, pCheckType );
  }

  /**
   * Get Check type
   * @return Check type
   */
  public UnsignedInteger16 getCheckType()
  {
    return ( UnsignedInteger16 ) mCimInstance.getPropertyValue( CPN_CHECKTYPE );
  }
  /**
   * Set File name
   * @param pFileName File name
   */
  public void setFileName( String pFileName ) throws IllegalArgumentException
  {
    if( pFileName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_FILENAME, CIMDataType.STRING_T, pFileName );
  }

  /**
   * Get File name
   * @return File name
   */
  public String getFileName()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_FILENAME );
  }
  /**
   * Set Name
   * @param pName Name
   */
  public void setName( String pName ) throws IllegalArgumentException
  {
    if( pName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
  }

  /**
   * Get Name
   * @return Name
   */
  public String getName()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_NAME );
  }
  /**
   * Set Version
   * @param pVersion Version
   */
  public void setVersion( String pVersion ) throws IllegalArgumentException
  {
    if( pVersion == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_VERSION, CIMDataType.STRING_T, pVersion );
  }

  /**
   * Get Version
   * @return Version
   */
  public String getVersion()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_VERSION );
  }
  /**
   * Set Software element state
   * @param pSoftwareElementState Software element state
   */
  public void setSoftwareElementState( UnsignedInteger16 pSoftwareElementState ) throws IllegalArgumentException
  {
    if( pSoftwareElementState == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState );
  }

  /**
   * Get Software element state
   * @return Software element state
   */
  public UnsignedInteger16 getSoftwareElementState()
  {
    return ( UnsignedInteger16 ) mCimInstance.getPropertyValue( CPN_SOFTWAREELEMENTSTATE );
  }
  /**
   * Set Software element ID
   * @param pSoftwareElementID Software element ID
   */
  public void setSoftwareElementID( String pSoftwareElementID ) throws IllegalArgumentException
  {
    if( pSoftwareElementID == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID );
  }

  /**
   * Get Software element ID
   * @return Software element ID
   */
  public String getSoftwareElementID()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_SOFTWAREELEMENTID );
  }
  /**
   * Set Target operating system
   * @param pTargetOperatingSystem Target operating system
   */
  public void setTargetOperatingSystem( UnsignedInteger16 pTargetOperatingSystem ) throws IllegalArgumentException
  {
    if( pTargetOperatingSystem == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem );
  }

  /**
   * Get Target operating system
   * @return Target operating system
   */
  public UnsignedInteger16 getTargetOperatingSystem()
  {
    return ( UnsignedInteger16 ) mCimInstance.getPropertyValue( CPN_TARGETOPERATINGSYSTEM );
  }
  /**
   * Set Check ID
   * @param pCheckID Check ID
   */
  public void setCheckID( String pCheckID ) throws IllegalArgumentException
  {
    if( pCheckID == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_CHECKID, CIMDataType.STRING_T, pCheckID );
  }

  /**
   * Get Check ID
   * @return Check ID
   */
  public String getCheckID()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_CHECKID );
  }
  /**
   * Set Check mode
   * @param pCheckMode Check mode
   */
  public void setCheckMode( Boolean pCheckMode ) throws IllegalArgumentException
  {
    if( pCheckMode == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode );
  }

  /**
   * Get Check mode
   * @return Check mode
   */
  public Boolean getCheckMode()
  {
    return ( Boolean ) mCimInstance.getPropertyValue( CPN_CHECKMODE );
  }
  /**
   * Set Instance ID
   * @param pInstanceID Instance ID
   */
  public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
  {
    if( pInstanceID == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
  }

  /**
   * Get Instance ID
   * @return Instance ID
   */
  public String getInstanceID()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_INSTANCEID );
  }
  /**
   * Set Caption
   * @param pCaption Caption
   */
  public void setCaption( String pCaption ) throws IllegalArgumentException
  {
    if( pCaption == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
  }

  /**
   * Get Caption
   * @return Caption
   */
  public String getCaption()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_CAPTION );
  }
  /**
   * Set Description
   * @param pDescription Description
   */
  public void setDescription( String pDescription ) throws IllegalArgumentException
  {
    if( pDescription == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
  }

  /**
   * Get Description
   * @return Description
   */
  public String getDescription()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
  }
  /**
   * Set Element name
   * @param pElementName Element name
   */
  public void setElementName( String pElementName ) throws IllegalArgumentException
  {
    if( pElementName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
  }

  /**
   * Get Element name
   * @return Element name
   */
  public String getElementName()
  {
    return ( String ) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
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

  /**
   * Convert String type to proper type because WSManClient does not have type info in the CIMInstance.
   * @param pInstance
   */
  private void typeConversion( CIMInstance pInstance )
  {
    // Only the non-string properties are rebuilt, because WS-Management delivers every value as
    // text. A property whose text cannot be converted ends up null here; construction does not
    // fail.
    CIMProperty<?>[] propList = {
        new javax.cim.CIMProperty( CPN_CHECKTYPE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_CHECKTYPE ) ),
        new javax.cim.CIMProperty( CPN_SOFTWAREELEMENTSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_SOFTWAREELEMENTSTATE ) ),
        new javax.cim.CIMProperty( CPN_TARGETOPERATINGSYSTEM, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_TARGETOPERATINGSYSTEM ) ),
        new javax.cim.CIMProperty( CPN_CHECKMODE, javax.cim.CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_CHECKMODE ) )
    };
    // deriveInstance replaces properties of the same name and keeps the rest. The instance
    // therefore holds the converted numeric and boolean values beside the untouched string ones.
    CIMInstance tempInst = pInstance.deriveInstance( propList );

    // The object path carries its own untyped copies of the keys, so the keys are rebuilt
    // separately. Entries follow the order of mKeys, and both numeric keys are converted again
    // from the original instance.
    CIMProperty<?>[] keyProps = {
        new javax.cim.CIMProperty( CPN_NAME, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME ) ),
        new javax.cim.CIMProperty( CPN_VERSION, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_VERSION ) ),
        new javax.cim.CIMProperty( CPN_SOFTWAREELEMENTSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_SOFTWAREELEMENTSTATE ) ),
        new javax.cim.CIMProperty( CPN_SOFTWAREELEMENTID, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_SOFTWAREELEMENTID ) ),
        new javax.cim.CIMProperty( CPN_TARGETOPERATINGSYSTEM, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_TARGETOPERATINGSYSTEM ) ),
        new javax.cim.CIMProperty( CPN_CHECKID, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_CHECKID ) ),
        };
    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and XML schema name are copied unchanged; only the
    // keys are replaced.
    CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
    
    // The path is derived from tempInst rather than pInstance so that the converted property
    // values survive into the stored instance.
    setCIMInstance(tempInst.deriveInstance( derivedOP ));
  }

  /**
   * Get valid value for UnsignedInteger16 from property
   * @param pInstance
   * @param pPropName
   * @return UnsignedInteger16 property value
   */
  private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
  {
    UnsignedInteger16 propertyValue = null;
    // A missing property gives null without printing anything. A value already of the target type
    // is returned as is.
    CIMProperty<?> property = ( CIMProperty<?> ) pInstance.getProperty( pPropName );
    if( null != property )
    {
      if( property.getValue() instanceof UnsignedInteger16 )
      {
        propertyValue = ( UnsignedInteger16 ) property.getValue();
      }
      else
      {
        // Any other value is treated as text and parsed, so "3" gives 3. Text that is not a whole
        // number in 0..65535, such as "70000" or "abc", fails, as does a value that is not a
        // String. In those cases the trace goes to standard error and null is returned.
        try
        {
          String strValue = ( String ) property.getValue();
          propertyValue = new UnsignedInteger16( strValue );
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
   * Get valid value for String from property
   * @param pInstance
   * @param pPropName
   * @return String property value
   */
  private String getStringValue( CIMInstance pInstance, String pPropName )
  {
    String propertyValue = null;
    CIMProperty<?> property = ( CIMProperty<?> ) pInstance.getProperty( pPropName );
    if( null != property )
    {
      try
      {
        // A value that is not a String fails the cast; the trace is printed and null is returned.
        propertyValue = (String)property.getValue();
      }
      catch( Throwable th )
      {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  /**
   * Get valid value for Boolean from property
   * @param pInstance
   * @param pPropName
   * @return Boolean property value
   */
  private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
  {
    Boolean propertyValue = null;
    CIMProperty<?> property = ( CIMProperty<?> ) pInstance.getProperty( pPropName );
    if( null != property )
    {
      if( property.getValue() instanceof Boolean )
      {
        propertyValue = (Boolean)property.getValue();
      }
      else
      {
        try
        {
          String strValue = ( String ) property.getValue();
          // Parsing is lenient. "true" in any letter case gives TRUE, while any other text such as
          // "yes" or "1" gives FALSE. A null value gives null.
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

//  ##################################################################################
//Method definitions -- Methods
  // ##################################################################################
  public UnsignedInteger32 invoke() throws WBEMException
  {
    try
    {
      CIMArgument<?> inParams[] = null;
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      // Called with no input arguments and no output array; only the method's return value is
      // used.
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Invoke", inParams, outParams );

      return (UnsignedInteger32)obj;
    }catch(Throwable t){
      // Any failure is rethrown as CIM_ERR_FAILED, and the original cause and message are not
      // kept. This includes a WBEMException from the server or a return value that is not an
      // UnsignedInteger32.
      throw new WBEMException( WBEMException.CIM_ERR_FAILED );
    }
  }

  public UnsignedInteger32 invokeOnSystem( CIMObjectPath pTargetSystem ) throws WBEMException
  {
    try
    {
      CIMArgument<?> inParams[] = { new CIMArgument<CIMObjectPath>( "TargetSystem", new CIMDataType( pTargetSystem.getObjectName() ), pTargetSystem ) };
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      // The same error mapping as invoke applies here, so a failure of any kind surfaces only as
      // CIM_ERR_FAILED.
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams );

      return (UnsignedInteger32)obj;
    }catch(Throwable t){
      throw new WBEMException( WBEMException.CIM_ERR_FAILED );
    }
  }

}
