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
 * Wraps one CIM_SystemSettingContext association instance. Both keys are references: Context
 * points to a CIM_SystemConfiguration and Setting points to a CIM_SystemSetting.
 */
public class SystemSettingContext extends CIMBase implements CIM_SystemSettingContext
{
   //Version of the class
   private static final String mClassVersion = "2.10.0";

   //List of key property names
   private static final String[] mKeys = {
      "Context",
      "Setting"
      };

   /**
    * These names must match mKeys. They are used both as property names and as key names in the
    * rebuilt object path.
    */
   private static final String CPN_CONTEXT = "Context";
   private static final String CPN_SETTING = "Setting";

   /////////////////////////////////////////////////////////////////////////////
   //Standard part
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Constructor
    */
   public SystemSettingContext(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      //call the super class
      super(pWBEMClient, pCIMInstance);

      // Only clients whose toString() contains "WSManClient" get their string-valued references
      // converted to object paths.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
          typeConversion(pCIMInstance);
      }
      else
         setCIMInstance(pCIMInstance);
   }

   /**
    * Obtain the class version information
    */
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * Obtain the names of key properties
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   /////////////////////////////////////////////////////////////////////////////
   //CIM_SystemSettingContext specific part
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Set the Context.
    * This is a Key property
    *
    * @param pContext
    * @throws IllegalArgumentException
    */
   public void setContext(CIMObjectPath pContext) throws IllegalArgumentException
   {
      if (pContext == null)
         throw new IllegalArgumentException();

      // Stored as a reference to CIM_SystemConfiguration, not as a string. The class name here
      // must match the one used in typeConversion.
      setPropertyValue(CPN_CONTEXT, new CIMDataType("CIM_SystemConfiguration"), pContext);
   }

   /**
    * Obtain the Context.
    * This is a Key property
    *
    * @return The Context
    */
   public CIMObjectPath getContext()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_CONTEXT);
   }

   /**
    * Set the Setting.
    * This is a Key property
    *
    * @param pSetting
    * @throws IllegalArgumentException
    */
   public void setSetting(CIMObjectPath pSetting) throws IllegalArgumentException
   {
      if (pSetting == null)
         throw new IllegalArgumentException();

      // Stored as a reference to CIM_SystemSetting, matching the type used in typeConversion.
      setPropertyValue(CPN_SETTING, new CIMDataType("CIM_SystemSetting"), pSetting);
   }

   /**
    * Obtain the Setting.
    * This is a Key property
    *
    * @return The Setting
    */
   public CIMObjectPath getSetting()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SETTING);
   }

   /////////////////////////////////////////////////////////////////////////////
   //Method part
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Initialize provider
    *
    * @param pHandle handle representing the provider instance
    * @throws WBEMException
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }
   
   /**
    * TypeConversion 
    * changes the type of the properties from string to the required type for calls to the WSMan server
    * @param pInstance the instance to convert
    * 
    */    
   private void typeConversion(CIMInstance pInstance)
   {
      // rebuild the reference properties as object paths
      CIMProperty<?>[] propList = {
                              new CIMProperty(CPN_CONTEXT, new CIMDataType("CIM_SystemConfiguration"), getCIMObjectPathValue(pInstance, CPN_CONTEXT)), 
                              new CIMProperty(CPN_SETTING, new CIMDataType("CIM_SystemSetting"), getCIMObjectPathValue(pInstance, CPN_SETTING))
                                    };
      // Unlike the other wrappers, this replaces the properties themselves as well as the path.
      // Getters therefore see CIMObjectPath values rather than strings.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
        
      // The keys are parsed a second time into separate CIMProperty objects. If a value cannot be
      // converted, it is null in both the properties and the path.
      CIMProperty<?>[] keyProps = {
                           new CIMProperty(CPN_CONTEXT, new CIMDataType("CIM_SystemConfiguration"), getCIMObjectPathValue(pInstance, CPN_CONTEXT)), 
                           new CIMProperty(CPN_SETTING, new CIMDataType("CIM_SystemSetting"), getCIMObjectPathValue(pInstance, CPN_SETTING))     
                                  };
            
      CIMObjectPath op = pInstance.getObjectPath();
                   
      // Only the keys change. Scheme, host, port, namespace, class name and XML schema name come
      // from the original path.
      CIMObjectPath derivedOP =  new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
                   
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * getCIMObjectPathValue
    * Returns the value of a property as an object path,
    * parsing it from a string if needed
    */ 
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
   {
       // Returns an existing CIMObjectPath as it is, and otherwise parses the value as a string
       // path. Returns null if the property is absent or the conversion throws.
       CIMObjectPath propertyValue = null;
       CIMProperty<?> property  = (CIMProperty<?>) pInstance.getProperty(pPropName);
       if(null != property )
       {
           if(property.getValue() instanceof CIMObjectPath)
           {
               propertyValue = (CIMObjectPath) property.getValue();
           }
           else
           {
               try
               {
                   String strValue = (String) property.getValue();
                   propertyValue = new CIMObjectPath(strValue);
               }
               catch(Throwable th)
               {
                   // A value that is neither a path nor a parseable string is printed and yields
                   // null; nothing is thrown to the constructor.
                   th.printStackTrace();
               }
           }
       }
       return propertyValue;
   }
}
