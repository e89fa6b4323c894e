package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps one CIM_SystemSetting instance for a WBEM client. It is identified by four string keys,
 * which are listed in mKeys in the same order that typeConversion rebuilds them.
 */
public class SystemSetting extends CIMBase implements CIM_SystemSetting
{
   //Version of the class
   private static final String mClassVersion = "2.10.0";

   //List of key property names
   private static final String[] mKeys = {
      "SystemCreationClassName",
      "SystemName",
      "CreationClassName",
      "SettingID"
      };

   /**
    * These names must match the strings in mKeys exactly. The getters, the setters and
    * typeConversion look properties up by these names, and mKeys is what callers receive as the
    * key list.
    */
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_SETTINGID = "SettingID";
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
   public SystemSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      //call the super class
      super(pWBEMClient, pCIMInstance);

      // The transport is detected only by the client's toString() containing "WSManClient". Any
      // other client keeps the instance exactly as it was passed in.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
          // Replaces the instance that super already stored with one whose object path carries the
          // four keys re-typed as strings.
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
      // The version is a fixed constant of this wrapper and is not read from the server.
      return mClassVersion;
   }

   /**
    * Obtain the names of key properties
    */
   public String[] getKeyPropertyNames()
   {
      // Returns the shared static array itself, so callers must not modify it.
      return mKeys;
   }

   /////////////////////////////////////////////////////////////////////////////
   //CIM_SystemSetting specific part
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Set the SystemCreationClassName.
    * This is a Key property
    *
    * @param pSystemCreationClassName
    * @throws IllegalArgumentException
    */
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
   {
      // Null is rejected before reaching the instance, but an empty string is accepted as a value.
      if (pSystemCreationClassName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   /**
    * Obtain the SystemCreationClassName.
    * This is a Key property
    *
    * @return The SystemCreationClassName
    */
   public String getSystemCreationClassName()
   {
      // Returns null when the instance has no SystemCreationClassName property. The cast fails if
      // the server sent a non-string value.
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   /**
    * Set the SystemName.
    * This is a Key property
    *
    * @param pSystemName
    * @throws IllegalArgumentException
    */
   public void setSystemName(String pSystemName) throws IllegalArgumentException
   {
      // Null is rejected; an empty string is accepted.
      if (pSystemName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   /**
    * Obtain the SystemName.
    * This is a Key property
    *
    * @return The SystemName
    */
   public String getSystemName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   /**
    * Set the CreationClassName.
    * This is a Key property
    *
    * @param pCreationClassName
    * @throws IllegalArgumentException
    */
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
   {
      // Null is rejected; an empty string is accepted.
      if (pCreationClassName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Obtain the CreationClassName.
    * This is a Key property
    *
    * @return The CreationClassName
    */
   public String getCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /**
    * Set the SettingID.
    * This is a Key property
    *
    * @param pSettingID
    * @throws IllegalArgumentException
    */
   public void setSettingID(String pSettingID) throws IllegalArgumentException
   {
      // Null is rejected; an empty string is accepted.
      if (pSettingID == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_SETTINGID, CIMDataType.STRING_T, pSettingID);
   }

   /**
    * Obtain the SettingID.
    * This is a Key property
    *
    * @return The SettingID
    */
   public String getSettingID()
   {
      return (String)mCimInstance.getPropertyValue(CPN_SETTINGID);
   }

   /**
    * Set the InstanceID.
    *
    * @param pInstanceID
    * @throws IllegalArgumentException
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      // InstanceID is not a key here, but it still rejects null like the key setters.
      if (pInstanceID == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Obtain the InstanceID.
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
    * TypeConversion 
    * changes the type of the key properties from string to the required type for calls to the WSMan server
    * @param pInstance the instance to convert
    * 
    */    
   private void typeConversion(CIMInstance pInstance)
   {
       // No properties are replaced in the derived instance. Only the object path built below
       // differs from pInstance.
       CIMProperty<?>[] propList = {};
           
       // Derive the instance from the propertyList 
       CIMInstance tempInst = pInstance.deriveInstance(propList);
        
       // Each key becomes STRING_T whatever type it arrived as. A key that is absent or not a
       // String is stored with a null value. The new path keeps the scheme, host, port, namespace,
       // class name and XML schema name of the original path and replaces only its keys.
       CIMProperty<?>[] keyProps = {
                              new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
                              new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)), 
                              new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
                              new CIMProperty(CPN_SETTINGID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SETTINGID))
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
       // Returns null in three cases: the property is absent, its value is null, or its value is
       // not a String.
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
               // A failed cast is printed and swallowed, so the caller sees null rather than an
               // exception.
               th.printStackTrace();
           }
       }
       return propertyValue;
   }

   /**
    * This is the VerifyOKToApplyToMSE method
    *
    * @param pMSE
    * @param pTimeToApply
    * @param pMustBeCompletedBy
    *
    * @return the method's return code
    */
   public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException
   {
      // Same pattern as every invocation below. Any Throwable, including a ClassCastException from
      // the return cast, is replaced by a WBEMException with CIM_ERR_FAILED, and the original
      // cause is not attached.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToMSE", inParams, outParams);

         // A null result from invokeMethod is returned as null. Any non-UnsignedInteger32 result
         // ends up as CIM_ERR_FAILED.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the ApplyToMSE method
    *
    * @param pMSE
    * @param pTimeToApply
    * @param pMustBeCompletedBy
    *
    * @return the method's return code
    */
   public UnsignedInteger32 applyToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy) throws WBEMException
   {
      // Invokes ApplyToMSE on this instance's object path and converts every failure to
      // CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToMSE", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the VerifyOKToApplyToCollection method
    *
    * @param pCollection
    * @param pTimeToApply
    * @param pMustBeCompletedBy
    * @param pCanNotApply
    *
    * @return the method's return code
    */
   public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException
   {
      // Invokes VerifyOKToApplyToCollection on this instance's object path. Failures become
      // CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyToCollection", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the ApplyToCollection method
    *
    * @param pCollection
    * @param pTimeToApply
    * @param pContinueOnError
    * @param pMustBeCompletedBy
    * @param pCanNotApply
    *
    * @return the method's return code
    */
   public UnsignedInteger32 applyToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pCanNotApply) throws WBEMException
   {
      // Invokes ApplyToCollection on this instance's object path. Failures become CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyToCollection", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the VerifyOKToApplyIncrementalChangeToMSE method
    *
    * @param pMSE
    * @param pTimeToApply
    * @param pMustBeCompletedBy
    * @param pPropertiesToApply
    *
    * @return the method's return code
    */
   public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException
   {
      // Invokes VerifyOKToApplyIncrementalChangeToMSE on this instance's object path. Failures
      // become CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
               new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToMSE", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the ApplyIncrementalChangeToMSE method
    *
    * @param pMSE
    * @param pTimeToApply
    * @param pMustBeCompletedBy
    * @param pPropertiesToApply
    *
    * @return the method's return code
    */
   public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath pMSE, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply) throws WBEMException
   {
      // Invokes ApplyIncrementalChangeToMSE on this instance's object path. Failures become
      // CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("MSE", new CIMDataType(pMSE.getObjectName()), pMSE),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
               new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToMSE", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the VerifyOKToApplyIncrementalChangeToCollection method
    *
    * @param pCollection
    * @param pTimeToApply
    * @param pMustBeCompletedBy
    * @param pPropertiesToApply
    * @param pCanNotApply
    *
    * @return the method's return code
    */
   public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException
   {
      // Invokes VerifyOKToApplyIncrementalChangeToCollection on this instance's object path.
      // Failures become CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
               new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "VerifyOKToApplyIncrementalChangeToCollection", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * This is the ApplyIncrementalChangeToCollection method
    *
    * @param pCollection
    * @param pTimeToApply
    * @param pContinueOnError
    * @param pMustBeCompletedBy
    * @param pPropertiesToApply
    * @param pCanNotApply
    *
    * @return the method's return code
    */
   public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath pCollection, CIMDateTime pTimeToApply, Boolean pContinueOnError, CIMDateTime pMustBeCompletedBy, String[] pPropertiesToApply, String[] pCanNotApply) throws WBEMException
   {
      // Invokes ApplyIncrementalChangeToCollection on this instance's object path. Failures become
      // CIM_ERR_FAILED.
      try
      {
         CIMArgument<?>[] inParams  = { new CIMArgument<CIMObjectPath>("Collection", new CIMDataType(pCollection.getObjectName()), pCollection),
               new CIMArgument<CIMDateTime>("TimeToApply", CIMDataType.DATETIME_T, pTimeToApply),
               new CIMArgument<Boolean>("ContinueOnError", CIMDataType.BOOLEAN_T, pContinueOnError),
               new CIMArgument<CIMDateTime>("MustBeCompletedBy", CIMDataType.DATETIME_T, pMustBeCompletedBy),
               new CIMArgument<String[]>("PropertiesToApply", CIMDataType.STRING_ARRAY_T, pPropertiesToApply) };
         CIMArgument<?>[] outParams = null;
         Object      obj        = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ApplyIncrementalChangeToCollection", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
}
