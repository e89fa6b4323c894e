package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This is class VideoControllerResolution implementing interface CIM_VideoControllerResolution.
 */
public class VideoControllerResolution extends CIMBase implements CIM_VideoControllerResolution
{
  // Version of the class
  private static final String mClassVersion = "2.10.0";
  // Array of key property names
  private static final String[] mKeys = { "SettingID" };
  
  // Class property names
  private static final String CPN_SETTINGID = "SettingID";
  private static final String CPN_HORIZONTALRESOLUTION = "HorizontalResolution";
  private static final String CPN_VERTICALRESOLUTION = "VerticalResolution";
  private static final String CPN_REFRESHRATE = "RefreshRate";
  private static final String CPN_MINREFRESHRATE = "MinRefreshRate";
  private static final String CPN_MAXREFRESHRATE = "MaxRefreshRate";
  private static final String CPN_SCANMODE = "ScanMode";
  private static final String CPN_NUMBEROFCOLORS = "NumberOfColors";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  
  /**
   * Constructor for VideoControllerResolution
   */
  public VideoControllerResolution(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The transport is detected only by the client's toString containing "WSManClient"; any other
    // client keeps the instance exactly as received. Both branches end in setCIMInstance, so an
    // instance is installed either way.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * Method to return version of the class.
   */
  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Method to return key properties of the class.
   */
  @Override
  public String[] getKeyPropertyNames()
  {
    // Returns the shared static array, not a copy; a caller that writes into it changes the key
    // list for every instance of this class.
    return mKeys;
  }

  // Method to set property SettingID
  @Override
  public void setSettingID(String pSettingID) throws IllegalArgumentException
  {
    // Every setter rejects null, so no property can be cleared through these methods; each value
    // is stored with the CIM type written beside it.
    if (pSettingID == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_SETTINGID, CIMDataType.STRING_T, pSettingID);
  }
  
  // Method to get property SettingID
  @Override
  public String getSettingID()
  {
    // The getters cast whatever the stored instance holds; over WS-Management the constructor has
    // already converted the numeric and key properties, so these casts match the types the setters
    // use.
    return (String)mCimInstance.getPropertyValue(CPN_SETTINGID);
  }
  
  // Method to set property HorizontalResolution
  @Override
  public void setHorizontalResolution(UnsignedInteger32 pHorizontalResolution) throws IllegalArgumentException
  {
    if (pHorizontalResolution == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, pHorizontalResolution);
  }
  
  // Method to get property HorizontalResolution
  @Override
  public UnsignedInteger32 getHorizontalResolution()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_HORIZONTALRESOLUTION);
  }
  
  // Method to set property VerticalResolution
  @Override
  public void setVerticalResolution(UnsignedInteger32 pVerticalResolution) throws IllegalArgumentException
  {
    if (pVerticalResolution == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, pVerticalResolution);
  }
  
  // Method to get property VerticalResolution
  @Override
  public UnsignedInteger32 getVerticalResolution()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_VERTICALRESOLUTION);
  }
  
  // Method to set property RefreshRate
  @Override
  public void setRefreshRate(UnsignedInteger32 pRefreshRate) throws IllegalArgumentException
  {
    if (pRefreshRate == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_REFRESHRATE, CIMDataType.UINT32_T, pRefreshRate);
  }
  
  // Method to get property RefreshRate
  @Override
  public UnsignedInteger32 getRefreshRate()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REFRESHRATE);
  }
  
  // Method to set property MinRefreshRate
  @Override
  public void setMinRefreshRate(UnsignedInteger32 pMinRefreshRate) throws IllegalArgumentException
  {
    if (pMinRefreshRate == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_MINREFRESHRATE, CIMDataType.UINT32_T, pMinRefreshRate);
  }
  
  // Method to get property MinRefreshRate
  @Override
  public UnsignedInteger32 getMinRefreshRate()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MINREFRESHRATE);
  }
  
  // Method to set property MaxRefreshRate
  @Override
  public void setMaxRefreshRate(UnsignedInteger32 pMaxRefreshRate) throws IllegalArgumentException
  {
    if (pMaxRefreshRate == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, pMaxRefreshRate);
  }
  
  // Method to get property MaxRefreshRate
  @Override
  public UnsignedInteger32 getMaxRefreshRate()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXREFRESHRATE);
  }
  
  // Method to set property ScanMode
  @Override
  public void setScanMode(UnsignedInteger16 pScanMode) throws IllegalArgumentException
  {
    // ScanMode is the only 16-bit property, so its setter, getter and conversion must all use
    // UINT16_T and UnsignedInteger16 together.
    if (pScanMode == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_SCANMODE, CIMDataType.UINT16_T, pScanMode);
  }
  
  // Method to get property ScanMode
  @Override
  public UnsignedInteger16 getScanMode()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SCANMODE);
  }
  
  // Method to set property NumberOfColors
  @Override
  public void setNumberOfColors(UnsignedInteger64 pNumberOfColors) throws IllegalArgumentException
  {
    // NumberOfColors is 64-bit; counts above 4294967295 need UnsignedInteger64 and do not fit the
    // 32-bit type used for the resolution and refresh properties.
    if (pNumberOfColors == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_NUMBEROFCOLORS, CIMDataType.UINT64_T, pNumberOfColors);
  }
  
  // Method to get property NumberOfColors
  @Override
  public UnsignedInteger64 getNumberOfColors()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NUMBEROFCOLORS);
  }
  
  // Method to set property InstanceID
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  
  // Method to get property InstanceID
  @Override
  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }
  
  // Method to set property Caption
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
  
  // Method to get property Caption
  @Override
  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }
  
  // Method to set property Description
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
  
  // Method to get property Description
  @Override
  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }
  
  // Method to set property ElementName
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
  
  // Method to get property ElementName
  @Override
  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }
  
  public void initialize(ProviderHandle pHandle) throws WBEMException {}
  
  /**
   * Type conversion is needed when SMI-S provider is not using CIM-XML to communicate. The auto-generated 
   * CIM_parameters generated by CIM developer's kit is very strict on types. CIM library does not do 
   * any automatic type conversion. In order to use alternative transport (ie WS-Management), we need
   * to convert some types.
   */
  private void typeConversion(CIMInstance pInstance) {
    
    // for UnsignedInteger32's
    CIMProperty<?>[] propList = {
        new CIMProperty<Object>(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HORIZONTALRESOLUTION)),
        new CIMProperty<Object>(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_VERTICALRESOLUTION)),
        new CIMProperty<Object>(CPN_REFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_REFRESHRATE)),
        new CIMProperty<Object>(CPN_MINREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MINREFRESHRATE)),
        new CIMProperty<Object>(CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXREFRESHRATE)),
        // for UnsignedInteger16's
        new CIMProperty<Object>(CPN_SCANMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SCANMODE)),
        // for UnsignedInteger64's
        new CIMProperty<Object>(CPN_NUMBEROFCOLORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NUMBEROFCOLORS))
    };
    // Each listed property is rebuilt with its declared unsigned type. A property that is absent
    // or cannot be converted is carried with a null value rather than stopping construction. All
    // conversions read the original pInstance.
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    
    // Create new object path containing the corrected key types 
    CIMProperty<?>[] keyProps = {   
      new CIMProperty<Object>(CPN_SETTINGID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SETTINGID)) 
        };
    // The key list holds only SettingID, matching mKeys, so the rebuilt path carries exactly one
    // key, typed as a string. Scheme, host, port, namespace, class name and schema name are copied
    // from the received path.
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
    // The path is attached to the instance that already has the converted properties; deriving
    // from pInstance here would drop those conversions.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
    
  }
  
  /**
   * Helper method used to do type conversion for WS-Management.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      try {
        // A value that is not a String makes this cast throw; the Throwable is printed and null is
        // returned, the same result as for an absent property.
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  /**
   * Helper method used to do type conversion for WS-Management.
   */
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger32 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      // Values the transport already delivered as UnsignedInteger32 pass through unchanged;
      // anything else is treated as the decimal text of the number.
      if ( property.getValue() instanceof UnsignedInteger32) {
        propertyValue = (UnsignedInteger32)property.getValue();
      } else {
        try {
          String strValue = (String)property.getValue();
          // Parsing accepts 0 to 4294967295. For example "1920" becomes 1920, while "-1" or
          // "4294967296" throws, is printed, and the result stays null.
          propertyValue = new UnsignedInteger32(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Helper method used to do type conversion for WS-Management.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      // Same rule as the 32-bit helper: typed values pass through, anything else is parsed as
      // decimal text.
      if ( property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16)property.getValue();
      } else {
        try {
          String strValue = (String)property.getValue();
          // Parsing accepts 0 to 65535; "65536", text that is not a number, or a value that is not
          // a String leaves the result null.
          propertyValue = new UnsignedInteger16(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Helper method used to do type conversion for WS-Management.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      // Same rule as the 32-bit helper: typed values pass through, anything else is parsed as
      // decimal text.
      if ( property.getValue() instanceof UnsignedInteger64) {
        propertyValue = (UnsignedInteger64)property.getValue();
      } else {
        try {
          String strValue = (String)property.getValue();
          // Parsing accepts 0 to 18446744073709551615; larger text, text that is not a number, or
          // a value that is not a String leaves the result null.
          propertyValue = new UnsignedInteger64(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Invokes the provider method of the same name on this instance's object path and returns its
   * result as an UnsignedInteger32. Any Throwable, including a ClassCastException when the
   * provider returns another type, is replaced by WBEMException with code 1, so the original cause
   * does not reach the caller.
   */
  @Override
  public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToMSE", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking ApplyToMSE; every failure surfaces as
   * WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 applyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToMSE", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking VerifyOKToApplyToCollection; every failure
   * surfaces as WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToCollection", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking ApplyToCollection; every failure surfaces as
   * WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 applyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToCollection", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking VerifyOKToApplyIncrementalChangeToMSE; every
   * failure surfaces as WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
          new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToMSE", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking ApplyIncrementalChangeToMSE; every failure
   * surfaces as WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
          new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToMSE", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking VerifyOKToApplyIncrementalChangeToCollection;
   * every failure surfaces as WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
          new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToCollection", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same pattern as verifyOKToApplyToMSE, invoking ApplyIncrementalChangeToCollection; every
   * failure surfaces as WBEMException code 1.
   */
  @Override
  public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException {
    try
    {
      // Need to add strict checking of the input params here!
          
      // Setup parameters
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
          new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
          new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
          new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
          new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
          
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToCollection", inParams, outParams);
          
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Need to add logging here.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }
}
