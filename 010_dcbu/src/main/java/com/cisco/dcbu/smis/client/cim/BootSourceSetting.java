package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * @version 2.19.0
 * 
 */
@SuppressWarnings({"unchecked"})
public class BootSourceSetting extends CIMBase implements  CIM_BootSourceSetting
{
   private static final String mClassVersion = "2.19.0";
   
   // Key names here must match the key that typeConversion rebuilds into the object path;
   // InstanceID is the only one.
   private static final String[] mKeys = {"InstanceID"};
   
   private static final String CPN_BOOTSTRING            = "BootString";
   private static final String CPN_BIOSBOOTSTRING        = "BIOSBootString";
   private static final String CPN_STRUCTUREDBOOTSTRING  = "StructuredBootString";
   private static final String CPN_FAILTHROUGHSUPPORTED  = "FailThroughSupported";
   private static final String CPN_INSTANCEID            = "InstanceID";
   private static final String CPN_ELEMENTNAME           = "ElementName";
   private static final String CPN_CAPTION               = "Caption";
   private static final String CPN_DESCRIPTION           = "Description";
   
   /**
    * BootSourceSetting constructor. Wraps a CIM instance of
    * "CIM_BootSourceSetting" class.
    * 
    * @param pWBEMClient - client handle to CIMOM of remote host
    * @param pCIMInstance - the CIM instance to wrap
    */
   public BootSourceSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);  
      // The protocol is detected from the client's toString text, so a null client fails here with
      // NullPointerException after super has run. Any client whose text lacks "WSManClient" keeps
      // the instance exactly as passed.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         typeConversion(pCIMInstance);  // Type conversion needed when connected via the plug-in protocol
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#getClassVersion()
    */
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#getKeyPropertyNames()
    */
   public String[] getKeyPropertyNames()
   {
      // The shared static array is returned itself, so callers must not modify it.
      return mKeys;
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setBootString(java.lang.String)
    */
   public void setBootString(String pBootString) 
      throws IllegalArgumentException
   {
      // Null is rejected before anything is written, so these setters never store a null property
      // value.
      if (pBootString == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_BOOTSTRING, CIMDataType.STRING_T, pBootString);
   }
   
   /**
    * Get the value of BootString property.
    *
    * @return String value for BootString.
    */
   public String getBootString()
   {
      // Returns null when the wrapped instance has no BootString property.
      return (String) mCimInstance.getPropertyValue(CPN_BOOTSTRING);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setBIOSBootString(java.lang.String)
    */
   public void setBIOSBootString(String pBIOSBootString) 
      throws IllegalArgumentException
   {
      if (pBIOSBootString == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_BIOSBOOTSTRING, CIMDataType.STRING_T, pBIOSBootString);
   }
   
   /**
    * Get the value of BIOSBootString property.
    *
    * @return String value for BIOSBootString.
    */
   public String getBIOSBootString()
   {
      return (String) mCimInstance.getPropertyValue(CPN_BIOSBOOTSTRING);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setStructuredBootString(java.lang.String)
    */
   public void setStructuredBootString(String pStructuredBootString) 
      throws IllegalArgumentException
   {
      if (pStructuredBootString == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_STRUCTUREDBOOTSTRING, CIMDataType.STRING_T, pStructuredBootString);
   }
   
   /**
    * Get the value of StructuredBootString property.
    *
    * @return String value for StructuredBootString.
    */
   public String getStructuredBootString()
   {
      return (String) mCimInstance.getPropertyValue(CPN_STRUCTUREDBOOTSTRING);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setFailThroughSupported(javax.cim.UnsignedInteger16)
    */
   public void setFailThroughSupported(UnsignedInteger16 pFailThroughSupported) 
      throws IllegalArgumentException
   {
      if (pFailThroughSupported == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_FAILTHROUGHSUPPORTED, CIMDataType.UINT16_T, pFailThroughSupported);
   }
   
   /**
    * Get the value of FailThroughSupported property.
    *
    * @return UnsignedInteger16 value for FailThroughSupported.
    */
   public UnsignedInteger16 getFailThroughSupported()
   {
      // Over WS-Management the constructor has already turned a string value into
      // UnsignedInteger16. A string value that skipped that conversion would make this cast throw
      // ClassCastException.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_FAILTHROUGHSUPPORTED);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setInstanceID(java.lang.String)
    */
   public void setInstanceID(String pInstanceID) 
      throws IllegalArgumentException
   {
      if (pInstanceID == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }
   
   /**
    * Get the value of InstanceID property.
    *
    * @return String value for InstanceID.
    */
   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setElementName(java.lang.String)
    */
   public void setElementName(String pElementName) 
      throws IllegalArgumentException
   {
      if (pElementName == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
   
   /**
    * Get the value of ElementName property.
    *
    * @return String value for ElementName.
    */
   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setCaption(java.lang.String)
    */
   public void setCaption(String pCaption) 
      throws IllegalArgumentException
   {
      if (pCaption == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }
   
   /**
    * Get the value of Caption property.
    *
    * @return String value for Caption.
    */
   public String getCaption()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * @see com.cisco.dcbu.smis.client.cim.CIM_BootSourceSetting#setDescription(java.lang.String)
    */
   public void setDescription(String pDescription) 
      throws IllegalArgumentException
   {
      if (pDescription == null)
         throw new IllegalArgumentException();
         
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }
   
   /**
    * Get the value of Description property.
    *
    * @return String value for Description.
    */
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
 
   /**
    * Not implemented
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException 
   {
   }

   /**
    * Type conversion of the instance attributes - When connecting via 
    *    the plug-in protocol WSmanClient, attributes may arrive as strings.  
    *    This function gets the attributes of specific types and 
    *    re-derives the instance.
    *    
    * @param pInstance - instance that has string typed properties
    */
   private void typeConversion(CIMInstance pInstance)
   {
      // Only FailThroughSupported has a non-string type, so only it is converted; the other
      // properties are string-typed and kept as they arrived. A missing or unparsable value
      // becomes a property whose value is null.
      CIMProperty<?> FailThroughSupported = new CIMProperty(CPN_FAILTHROUGHSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FAILTHROUGHSUPPORTED));
      CIMProperty<?> InstanceID = new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
      CIMProperty<?>[] propList;

      propList = new CIMProperty[]{ FailThroughSupported };
      // This instance carries the typed value but still has the original, untyped object path.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      propList = new CIMProperty[]{ InstanceID };
      CIMObjectPath op = pInstance.getObjectPath();
      // The rebuilt path keeps scheme, host, port, namespace and class name but holds only
      // InstanceID as key, matching mKeys. Any other key in the original path is dropped.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
               op.getNamespace(), op.getObjectName(), (CIMProperty[]) propList, op.getXmlSchemaName());

      // On this path, this is the only place the wrapped instance is set.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   // An already typed value is returned unchanged; otherwise its string form is parsed. Yields
   // null when the property is missing, the value is not a string, or parsing fails, including
   // values outside 0..65535. Failures are only printed, never thrown. Example: "3" gives 3,
   // "70000" gives null.
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
      String strValue;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger16)
         {
            propertyValue = (UnsignedInteger16)property.getValue();
         }
         else
         {
            try 
            {
               strValue = (String)property.getValue();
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

   // Returns null when the property is missing or its value is not a String; the
   // ClassCastException is printed and swallowed.
   private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      String propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         try 
         {
            propertyValue = (String)property.getValue();
         } 
         catch (Throwable th) 
         {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

}
