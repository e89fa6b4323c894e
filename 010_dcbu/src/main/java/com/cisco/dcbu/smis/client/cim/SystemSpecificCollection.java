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
 * Wraps one CIM_SystemSpecificCollection instance. Its only key is InstanceID, and its class
 * version differs from the setting wrappers.
 */
public class SystemSpecificCollection extends CIMBase implements CIM_SystemSpecificCollection
{
   //Version of the class
   private static final String mClassVersion = "2.19.0";

   //List of key property names
   private static final String[] mKeys = {
      "InstanceID"
      };

   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /////////////////////////////////////////////////////////////////////////////
   //Standard part
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Constructor
    */
   public SystemSpecificCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      //call the super class
      super(pWBEMClient, pCIMInstance);

      // Only clients whose toString() contains "WSManClient" get the InstanceID key re-typed.
      // Others keep the instance as it was passed in.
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
      // Returns the shared static array, so callers must not modify it.
      return mKeys;
   }

   /////////////////////////////////////////////////////////////////////////////
   //CIM_SystemSpecificCollection specific part
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Set the InstanceID.
    * This is a Key property
    *
    * @param pInstanceID
    * @throws IllegalArgumentException
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      // Null is rejected, but an empty string is accepted even though this is the only key.
      if (pInstanceID == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Obtain the InstanceID.
    * This is a Key property
    *
    * @return The InstanceID
    */
   public String getInstanceID()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * Set the Caption.
    *
    * @param pCaption
    * @throws IllegalArgumentException
    */
   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Obtain the Caption.
    *
    * @return The Caption
    */
   public String getCaption()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * Set the Description.
    *
    * @param pDescription
    * @throws IllegalArgumentException
    */
   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Obtain the Description.
    *
    * @return The Description
    */
   public String getDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * Set the ElementName.
    *
    * @param pElementName
    * @throws IllegalArgumentException
    */
   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
   
   /**
    * Obtain the ElementName.
    *
    * @return The ElementName
    */
   public String getElementName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
    * 
    * typeConversion
    * converts the type of the key properties from string to the required type for WSMan
    */ 
   private void typeConversion(CIMInstance pInstance)
   {
    // No properties are replaced. Only the object path built below differs from pInstance.
    CIMProperty<?>[] propList = {};
           
    // Derive the instance from the propertyList 
    CIMInstance tempInst = pInstance.deriveInstance(propList);
        
    // The single key is rebuilt as STRING_T. An absent or non-String InstanceID leaves a null key
    // value in the path.
    CIMProperty<?>[] keyProps = {
                              new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
                                    };
           
    //object path 
    CIMObjectPath op = pInstance.getObjectPath();
                   
    // set the new object path with changes
    CIMObjectPath derivedOP =  new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
                   
    // set it now
    setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
    
    /**
     * 
     * getStringValue
     * gets the value of a property as a string
     * @param pInstance the CIM Instance that contains the property
     * @param pPropName the name of the property 
     * @return the property value for the given name, or null
     */
   private String getStringValue(CIMInstance pInstance, String pPropName)
   {
       // Returns null when the property is absent, its value is null, or its value is not a
       // String.
       String propertyValue = null;
       CIMProperty<?> property  = (CIMProperty<?>) pInstance.getProperty(pPropName);
       if(null != property)
       {
           try
           {
               propertyValue = (String) property.getValue();
           }
           catch(Throwable th)
           {
               // A failed cast is printed and swallowed, so typeConversion continues with a null
               // key.
               th.printStackTrace();
           }
       }
       return propertyValue;
   }

}
