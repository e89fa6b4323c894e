/*
 * Wraps one CIM instance describing a file-system quota configuration entry and exposes each of
 * its properties through a typed getter and a setter that rejects null. The constructor picks a
 * path from the client's toString text. For a client whose text contains WSManClient,
 * typeConversion rebuilds the instance so that numeric, boolean, interval and array properties
 * carry their CIM types, and the object path carries only the InstanceID key. For any other client
 * the instance is kept as given. The private get...Value helpers do the conversion: each accepts a
 * value already of the target type or parses one from a string, and turns any failure into a
 * printed stack trace and null.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FSQuotaConfigEntry
  extends CIMBase
  implements SNIA_FSQuotaConfigEntry
{
  private static final String mClassVersion = "2.14.0";
  /**
   * InstanceID is the only key, and typeConversion builds the object path from this same single
   * property, so adding a key here also needs a change there.
   */
  private static final String[] mKeys = new String[] { "InstanceID" };
  /**
   * These names match the property names in the CIM instance, but the methods below repeat the
   * same text as literals, so renaming a property means changing both.
   */
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_GENERATION = "Generation";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_CONFIGURATIONNAME = "ConfigurationName";
  private static final String CPN_CHANGEABLETYPE = "ChangeableType";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_HARDLIMIT = "HardLimit";
  private static final String CPN_SOFTLIMIT = "SoftLimit";
  private static final String CPN_SOFTLIMITGRACEPERIOD = "SoftLimitGracePeriod";
  private static final String CPN_ACTIVE = "Active";
  private static final String CPN_MONITOR = "Monitor";
  private static final String CPN_RESOURCETYPE = "ResourceType";
  private static final String CPN_QUOTATYPE = "QuotaType";
  private static final String CPN_TREENAME = "TreeName";
  private static final String CPN_PRINCIPALID = "PrincipalID";
  private static final String CPN_FILESYSTEM = "FileSystem";
  private static final String CPN_DEFAULT = "Default";
  
  public FSQuotaConfigEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    // The superclass receives the unconverted instance first; the branch below then hands the
    // instance the getters should read to setCIMInstance.
    super(pWBEMClient, pCIMInstance);
    // This is a substring test on the client's toString text, so a client of any class whose text
    // contains WSManClient takes the conversion path.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }
  
  public String getClassVersion()
  {
    // Returns the same literal held in mClassVersion, so a version change must update both.
    return "2.14.0";
  }
  
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }
  
  public void setCaption(String pCaption)
    throws IllegalArgumentException
  {
    // Every setter throws IllegalArgumentException on null before touching the instance, so none
    // can clear a property; for converted properties, each setter passes the same CIM type that
    // typeConversion gives that property.
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
  }
  
  public String getCaption()
  {
    // Getters cast the stored value directly. On the WS-Man path, string properties such as this
    // one keep the value they arrived with, and a value of another type would raise
    // ClassCastException.
    return (String)this.mCimInstance.getPropertyValue("Caption");
  }
  
  public void setDescription(String pDescription)
    throws IllegalArgumentException
  {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
  }
  
  public String getDescription()
  {
    return (String)this.mCimInstance.getPropertyValue("Description");
  }
  
  public void setGeneration(UnsignedInteger64 pGeneration)
    throws IllegalArgumentException
  {
    if (pGeneration == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("Generation", CIMDataType.UINT64_T, pGeneration);
  }
  
  public UnsignedInteger64 getGeneration()
  {
    // On the WS-Man path this is the UnsignedInteger64 parsed by getUnsignedInteger64Value, or
    // null when the property was absent or did not parse.
    return (UnsignedInteger64)this.mCimInstance.getPropertyValue("Generation");
  }
  
  public void setElementName(String pElementName)
    throws IllegalArgumentException
  {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
  }
  
  public String getElementName()
  {
    return (String)this.mCimInstance.getPropertyValue("ElementName");
  }
  
  public void setConfigurationName(String pConfigurationName)
    throws IllegalArgumentException
  {
    if (pConfigurationName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("ConfigurationName", CIMDataType.STRING_T, pConfigurationName);
  }
  
  public String getConfigurationName()
  {
    return (String)this.mCimInstance.getPropertyValue("ConfigurationName");
  }
  
  public void setChangeableType(UnsignedInteger16 pChangeableType)
    throws IllegalArgumentException
  {
    if (pChangeableType == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("ChangeableType", CIMDataType.UINT16_T, pChangeableType);
  }
  
  public UnsignedInteger16 getChangeableType()
  {
    return (UnsignedInteger16)this.mCimInstance.getPropertyValue("ChangeableType");
  }
  
  public void setInstanceID(String pInstanceID)
    throws IllegalArgumentException
  {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
  }
  
  public String getInstanceID()
  {
    return (String)this.mCimInstance.getPropertyValue("InstanceID");
  }
  
  public void setHardLimit(UnsignedInteger64[] pHardLimit)
    throws IllegalArgumentException
  {
    if (pHardLimit == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("HardLimit", CIMDataType.UINT64_ARRAY_T, pHardLimit);
  }
  
  public UnsignedInteger64[] getHardLimit()
  {
    // On the WS-Man path a single string such as "500" arrives here as the one-element array
    // {500}, and a list with any unparsable element arrives as null.
    return (UnsignedInteger64[])this.mCimInstance.getPropertyValue("HardLimit");
  }
  
  public void setSoftLimit(UnsignedInteger64[] pSoftLimit)
    throws IllegalArgumentException
  {
    if (pSoftLimit == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("SoftLimit", CIMDataType.UINT64_ARRAY_T, pSoftLimit);
  }
  
  public UnsignedInteger64[] getSoftLimit()
  {
    return (UnsignedInteger64[])this.mCimInstance.getPropertyValue("SoftLimit");
  }
  
  /**
   * The argument is stored as DATETIME_T whichever CIMDateTime subtype it is. The WS-Man
   * conversion produces a CIMDateTimeInterval.
   */
  public void setSoftLimitGracePeriod(CIMDateTime pSoftLimitGracePeriod)
    throws IllegalArgumentException
  {
    if (pSoftLimitGracePeriod == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("SoftLimitGracePeriod", CIMDataType.DATETIME_T, pSoftLimitGracePeriod);
  }
  
  public CIMDateTime getSoftLimitGracePeriod()
  {
    // The declared type is the base class, so a caller that needs interval fields must check for
    // CIMDateTimeInterval before casting.
    return (CIMDateTime)this.mCimInstance.getPropertyValue("SoftLimitGracePeriod");
  }
  
  public void setActive(Boolean pActive)
    throws IllegalArgumentException
  {
    if (pActive == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("Active", CIMDataType.BOOLEAN_T, pActive);
  }
  
  public Boolean getActive()
  {
    // On the WS-Man path this can be null when the property is absent or its value is null, so
    // unboxing the result directly would throw NullPointerException.
    return (Boolean)this.mCimInstance.getPropertyValue("Active");
  }
  
  public void setMonitor(Boolean pMonitor)
    throws IllegalArgumentException
  {
    if (pMonitor == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("Monitor", CIMDataType.BOOLEAN_T, pMonitor);
  }
  
  public Boolean getMonitor()
  {
    return (Boolean)this.mCimInstance.getPropertyValue("Monitor");
  }
  
  public void setResourceType(UnsignedInteger16[] pResourceType)
    throws IllegalArgumentException
  {
    if (pResourceType == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("ResourceType", CIMDataType.UINT16_ARRAY_T, pResourceType);
  }
  
  public UnsignedInteger16[] getResourceType()
  {
    // On the WS-Man path the strings {"3", "4"} arrive here as {3, 4}.
    return (UnsignedInteger16[])this.mCimInstance.getPropertyValue("ResourceType");
  }
  
  public void setQuotaType(UnsignedInteger16 pQuotaType)
    throws IllegalArgumentException
  {
    if (pQuotaType == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("QuotaType", CIMDataType.UINT16_T, pQuotaType);
  }
  
  public UnsignedInteger16 getQuotaType()
  {
    return (UnsignedInteger16)this.mCimInstance.getPropertyValue("QuotaType");
  }
  
  public void setTreeName(String pTreeName)
    throws IllegalArgumentException
  {
    if (pTreeName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("TreeName", CIMDataType.STRING_T, pTreeName);
  }
  
  public String getTreeName()
  {
    return (String)this.mCimInstance.getPropertyValue("TreeName");
  }
  
  public void setPrincipalID(String pPrincipalID)
    throws IllegalArgumentException
  {
    if (pPrincipalID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("PrincipalID", CIMDataType.STRING_T, pPrincipalID);
  }
  
  public String getPrincipalID()
  {
    return (String)this.mCimInstance.getPropertyValue("PrincipalID");
  }
  
  public void setFileSystem(String pFileSystem)
    throws IllegalArgumentException
  {
    if (pFileSystem == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("FileSystem", CIMDataType.STRING_T, pFileSystem);
  }
  
  public String getFileSystem()
  {
    return (String)this.mCimInstance.getPropertyValue("FileSystem");
  }
  
  public void setDefault(Boolean pDefault)
    throws IllegalArgumentException
  {
    if (pDefault == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue("Default", CIMDataType.BOOLEAN_T, pDefault);
  }
  
  public Boolean getDefault()
  {
    return (Boolean)this.mCimInstance.getPropertyValue("Default");
  }
  
  /**
   * Takes no action with the provider handle; the wrapper's state is set entirely by the
   * constructor.
   */
  public void initialize(ProviderHandle pHandle)
    throws WBEMException
  {}
  
  // Rebuilds the instance with typed property values and key, since values may arrive as strings
  private void typeConversion(CIMInstance pInstance)
  {
    // Each entry pairs a property with the CIM type its setter uses; a property missing from the
    // source still appears here, with a null value, rather than being left out.
    CIMProperty<?>[] propList = {
      new CIMProperty("Generation", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "Generation")), 
      new CIMProperty("ChangeableType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ChangeableType")), 
      new CIMProperty("HardLimit", CIMDataType.UINT64_ARRAY_T, getUnsignedInteger64ArrValue(pInstance, "HardLimit")), 
      new CIMProperty("SoftLimit", CIMDataType.UINT64_ARRAY_T, getUnsignedInteger64ArrValue(pInstance, "SoftLimit")), 
      new CIMProperty("SoftLimitGracePeriod", CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, "SoftLimitGracePeriod")), 
      new CIMProperty("Active", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Active")), 
      new CIMProperty("Monitor", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Monitor")), 
      new CIMProperty("ResourceType", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "ResourceType")), 
      new CIMProperty("QuotaType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "QuotaType")), 
      new CIMProperty("Default", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Default")) };
    // deriveInstance overlays these ten properties on a new instance built from the source, so
    // pInstance itself is not changed and unlisted properties keep their received values.
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    
    // The key is rebuilt as a string. If InstanceID is absent or not a String, getStringValue
    // yields null and the path carries a null key value.
    CIMProperty<?>[] keyProps = { new CIMProperty("InstanceID", CIMDataType.STRING_T, getStringValue(pInstance, "InstanceID")) };
    CIMObjectPath op = pInstance.getObjectPath();
    // Every part of the source path except its keys is copied, so the derived path names the same
    // host, namespace and class, with InstanceID as its only key.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    // The path is applied to tempInst rather than to pInstance; deriving from pInstance at this
    // step would drop the converted properties.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      Object propertyObj = property.getValue();
      // A value that is already an UnsignedInteger64 is kept. Anything else is cast to String and
      // parsed, so "42" gives 42, while "-1", non-digits or a non-String value throw inside the
      // try, are printed and leave null.
      if ((propertyObj instanceof UnsignedInteger64))
      {
        propertyValue = (UnsignedInteger64)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger64(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      Object propertyObj = property.getValue();
      // Same scheme over the 16-bit unsigned range: "65535" parses, while "70000" fails and yields
      // null.
      if ((propertyObj instanceof UnsignedInteger16))
      {
        propertyValue = (UnsignedInteger16)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  private String getStringValue(CIMInstance pInstance, String pPropName)
  {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      try
      {
        // A non-String value fails the cast, is printed and yields null; no conversion from other
        // types is attempted.
        propertyValue = (String)property.getValue();
      }
      catch (Throwable th)
      {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  private UnsignedInteger64[] getUnsignedInteger64ArrValue(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger64[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      Object propertyObj = property.getValue();
      // Accepts three input shapes: an UnsignedInteger64 array kept as is, a String array parsed
      // element by element, and a single String wrapped into a one-element array.
      if ((propertyObj instanceof UnsignedInteger64[])) {
        propertyValue = (UnsignedInteger64[])property.getValue();
      } else {
        try
        {
          if ((property.getValue() instanceof String[]))
          {
            String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null)
            {
              propertyValue = new UnsignedInteger64[strValueArr.length];
              for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                propertyValue[ndx] = new UnsignedInteger64(strValueArr[ndx]);
              }
            }
          }
          else
          {
            String strValue = (String)property.getValue();
            propertyValue = new UnsignedInteger64[1];
            propertyValue[0] = new UnsignedInteger64(strValue);
          }
        }
        catch (Throwable th)
        {
          th.printStackTrace();
          // Resetting here discards a partly filled array, so {"10", "x"} gives null rather than
          // {10, null}.
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }
  
  private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
  {
    CIMDateTimeInterval propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      Object propertyObj = property.getValue();
      if ((propertyObj instanceof CIMDateTimeInterval))
      {
        propertyValue = (CIMDateTimeInterval)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          // Only text that CIMDateTimeInterval accepts is converted. Any other string is printed
          // and gives null.
          propertyValue = new CIMDateTimeInterval(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Returns null only when the property is absent, its value is null, or it is neither Boolean nor
   * String. Any string gives true or false.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
  {
    Boolean propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      Object propertyObj = property.getValue();
      if ((propertyObj instanceof Boolean))
      {
        propertyValue = (Boolean)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          // new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true
          // while "yes" or "1" give false.
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      Object propertyObj = property.getValue();
      // Mirrors getUnsignedInteger64ArrValue with 16-bit elements: {"1", "2"} becomes {1, 2}, and
      // one element above 65535 makes the whole result null.
      if ((propertyObj instanceof UnsignedInteger16[])) {
        propertyValue = (UnsignedInteger16[])property.getValue();
      } else {
        try
        {
          if ((property.getValue() instanceof String[]))
          {
            String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null)
            {
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          }
          else
          {
            String strValue = (String)property.getValue();
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        }
        catch (Throwable th)
        {
          th.printStackTrace();
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }
}
