/*
 * Wraps one CIM instance holding eleven 64-bit unsigned counter properties, six string key
 * properties and four more string properties, and gives each property a typed getter and a setter
 * that rejects null. The constructor chooses one of two paths from the client's toString. When
 * that text contains "WSManClient", typeConversion first rebuilds the instance so that counters
 * are UnsignedInteger64 values and keys are Strings. Otherwise the instance is stored as given.
 * Getters read the inherited mCimInstance, and resetCounter invokes ResetCounter on that
 * instance's object path through the inherited mWBEMClient.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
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
 * Counter setters declare UINT64_T and string setters declare STRING_T. The getters cast to the
 * matching Java type, so a property held with another Java type makes the getter throw
 * ClassCastException.
 */
public class FCAdapterEventCounters
   extends CIMBase
   implements CIM_FCAdapterEventCounters
{

   /**
    * Returned unchanged by getClassVersion; it does not depend on the wrapped instance.
    */
   private static final String mClassVersion = "2.10.0";
   /**
    * The six key names, in the same order as the keyProps array built in typeConversion. The
    * derived object path is built only from keyProps, so a key added here and not there would be
    * missing from that path.
    */
   private static final String[] mKeys = 
   {
      "SystemCreationClassName", 
      "SystemName", 
      "DeviceCreationClassName", 
      "DeviceID", 
      "CreationClassName", 
      "Name", 
   };

   /**
    * Names of the eleven counter properties. Each one is written as UINT64_T and, on the
    * WSManClient path, converted by getUnsignedInteger64Value.
    */
   private static final String CPN_ABTSFRAMESRECEIVED = "ABTSFramesReceived"; 
   private static final String CPN_ABTSFRAMESSENT = "ABTSFramesSent"; 
   private static final String CPN_FBSYSRECEIVED = "FBSYsReceived"; 
   private static final String CPN_PBSYSRECEIVED = "PBSYsReceived"; 
   private static final String CPN_PBSYSSENT = "PBSYsSent"; 
   private static final String CPN_FRJTSRECEIVED = "FRJTsReceived"; 
   private static final String CPN_PRJTSRECEIVED = "PRJTsReceived"; 
   private static final String CPN_PRJTSSENT = "PRJTsSent"; 
   private static final String CPN_PRLISREJECTED = "PRLIsRejected"; 
   private static final String CPN_PRLOSREJECTED = "PRLOsRejected"; 
   private static final String CPN_ABTSFRAMESREJECTED = "ABTSFramesRejected"; 
   /**
    * Names of the six key properties. The same six appear in mKeys and are carried into the
    * derived object path by typeConversion.
    */
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; 
   private static final String CPN_SYSTEMNAME = "SystemName"; 
   private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName"; 
   private static final String CPN_DEVICEID = "DeviceID"; 
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; 
   private static final String CPN_NAME = "Name"; 
   /**
    * These four string properties are in neither list built by typeConversion.
    */
   private static final String CPN_INSTANCEID = "InstanceID"; 
   private static final String CPN_CAPTION = "Caption"; 
   private static final String CPN_DESCRIPTION = "Description"; 
   private static final String CPN_ELEMENTNAME = "ElementName"; 

   public FCAdapterEventCounters(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
   {
      // The superclass receives the raw instance first; the branch below decides which instance is
      // finally set.
      super(pWBEMClient, pCIMInstance);
      // The client type is found by a substring match on its toString text. For example, a text of
      // "WSManClient@1a2b" takes the conversion path, while any text without that substring stores
      // the instance unchanged.
      if(pWBEMClient.toString().contains("WSManClient")){
    	  // typeConversion ends with its own setCIMInstance call, so this branch needs no separate
    	  // call.
    	  typeConversion(pCIMInstance);
      }else{
    	  setCIMInstance(pCIMInstance);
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
      // Returns the static array itself, not a copy.
      return mKeys;
   }

   @Override
   public void setABTSFramesReceived(final UnsignedInteger64 pABTSFramesReceived) throws IllegalArgumentException
   {
      // Null is rejected before anything is written. Every setter here has the same guard, so none
      // of them can set a property to null.
      if(pABTSFramesReceived == null)
         throw new IllegalArgumentException();
      
      // Every counter setter passes UINT64_T as the declared type beside the value.
      setPropertyValue(CPN_ABTSFRAMESRECEIVED, CIMDataType.UINT64_T, pABTSFramesReceived);
   }

   @Override
   public UnsignedInteger64 getABTSFramesReceived()
   {
      // Casts whatever the current instance holds under this name. An absent property gives null,
      // and a value of another Java type throws ClassCastException.
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ABTSFRAMESRECEIVED);
   }

   @Override
   public void setABTSFramesSent(final UnsignedInteger64 pABTSFramesSent) throws IllegalArgumentException
   {
      if(pABTSFramesSent == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_ABTSFRAMESSENT, CIMDataType.UINT64_T, pABTSFramesSent);
   }

   @Override
   public UnsignedInteger64 getABTSFramesSent()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ABTSFRAMESSENT);
   }

   @Override
   public void setFBSYsReceived(final UnsignedInteger64 pFBSYsReceived) throws IllegalArgumentException
   {
      if(pFBSYsReceived == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_FBSYSRECEIVED, CIMDataType.UINT64_T, pFBSYsReceived);
   }

   @Override
   public UnsignedInteger64 getFBSYsReceived()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FBSYSRECEIVED);
   }

   @Override
   public void setPBSYsReceived(final UnsignedInteger64 pPBSYsReceived) throws IllegalArgumentException
   {
      if(pPBSYsReceived == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_PBSYSRECEIVED, CIMDataType.UINT64_T, pPBSYsReceived);
   }

   @Override
   public UnsignedInteger64 getPBSYsReceived()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PBSYSRECEIVED);
   }

   @Override
   public void setPBSYsSent(final UnsignedInteger64 pPBSYsSent) throws IllegalArgumentException
   {
      if(pPBSYsSent == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_PBSYSSENT, CIMDataType.UINT64_T, pPBSYsSent);
   }

   @Override
   public UnsignedInteger64 getPBSYsSent()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PBSYSSENT);
   }

   @Override
   public void setFRJTsReceived(final UnsignedInteger64 pFRJTsReceived) throws IllegalArgumentException
   {
      if(pFRJTsReceived == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_FRJTSRECEIVED, CIMDataType.UINT64_T, pFRJTsReceived);
   }

   @Override
   public UnsignedInteger64 getFRJTsReceived()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FRJTSRECEIVED);
   }

   @Override
   public void setPRJTsReceived(final UnsignedInteger64 pPRJTsReceived) throws IllegalArgumentException
   {
      if(pPRJTsReceived == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_PRJTSRECEIVED, CIMDataType.UINT64_T, pPRJTsReceived);
   }

   @Override
   public UnsignedInteger64 getPRJTsReceived()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PRJTSRECEIVED);
   }

   @Override
   public void setPRJTsSent(final UnsignedInteger64 pPRJTsSent) throws IllegalArgumentException
   {
      if(pPRJTsSent == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_PRJTSSENT, CIMDataType.UINT64_T, pPRJTsSent);
   }

   @Override
   public UnsignedInteger64 getPRJTsSent()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PRJTSSENT);
   }

   @Override
   public void setPRLIsRejected(final UnsignedInteger64 pPRLIsRejected) throws IllegalArgumentException
   {
      if(pPRLIsRejected == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_PRLISREJECTED, CIMDataType.UINT64_T, pPRLIsRejected);
   }

   @Override
   public UnsignedInteger64 getPRLIsRejected()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PRLISREJECTED);
   }

   @Override
   public void setPRLOsRejected(final UnsignedInteger64 pPRLOsRejected) throws IllegalArgumentException
   {
      if(pPRLOsRejected == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_PRLOSREJECTED, CIMDataType.UINT64_T, pPRLOsRejected);
   }

   @Override
   public UnsignedInteger64 getPRLOsRejected()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PRLOSREJECTED);
   }

   @Override
   public void setABTSFramesRejected(final UnsignedInteger64 pABTSFramesRejected) throws IllegalArgumentException
   {
      if(pABTSFramesRejected == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_ABTSFRAMESREJECTED, CIMDataType.UINT64_T, pABTSFramesRejected);
   }

   @Override
   public UnsignedInteger64 getABTSFramesRejected()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ABTSFRAMESREJECTED);
   }

   @Override
   public void setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException
   {
      if(pSystemCreationClassName == null)
         throw new IllegalArgumentException();
      
      // Key setters have the same shape as the counter setters, with STRING_T as the declared
      // type.
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   @Override
   public String getSystemCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   @Override
   public void setSystemName(final String pSystemName) throws IllegalArgumentException
   {
      if(pSystemName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   @Override
   public String getSystemName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   @Override
   public void setDeviceCreationClassName(final String pDeviceCreationClassName) throws IllegalArgumentException
   {
      if(pDeviceCreationClassName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
   }

   @Override
   public String getDeviceCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DEVICECREATIONCLASSNAME);
   }

   @Override
   public void setDeviceID(final String pDeviceID) throws IllegalArgumentException
   {
      if(pDeviceID == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
   }

   @Override
   public String getDeviceID()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
   }

   @Override
   public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException
   {
      if(pCreationClassName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   @Override
   public String getCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   @Override
   public void setName(final String pName) throws IllegalArgumentException
   {
      if(pName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   @Override
   public String getName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   @Override
   public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
   {
      if(pInstanceID == null)
         throw new IllegalArgumentException();
      
      // InstanceID is written as STRING_T but is not one of the names in mKeys.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   @Override
   public String getInstanceID()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   @Override
   public void setCaption(final String pCaption) throws IllegalArgumentException
   {
      if(pCaption == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   @Override
   public String getCaption()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   @Override
   public void setDescription(final String pDescription) throws IllegalArgumentException
   {
      if(pDescription == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   @Override
   public String getDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   @Override
   public void setElementName(final String pElementName) throws IllegalArgumentException
   {
      if(pElementName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   @Override
   public String getElementName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * The body is empty, so calling this changes no state.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }

   /**
    * Rebuilds the instance in two derivations. The first puts normalized counters into a new
    * instance, and the second attaches an object path whose keys are normalized strings. Scheme,
    * host, port, namespace, class name and XML schema name are copied from the original path; only
    * the key array differs.
    */
   private void typeConversion(CIMInstance pInstance)
   {
        //set the non key properties
        CIMProperty[] propList =
        {
            new CIMProperty<Object>(CPN_ABTSFRAMESRECEIVED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_ABTSFRAMESRECEIVED)),
            new CIMProperty<Object>(CPN_ABTSFRAMESSENT,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_ABTSFRAMESSENT)),
            new CIMProperty<Object>(CPN_FBSYSRECEIVED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_FBSYSRECEIVED)),
            new CIMProperty<Object>(CPN_PBSYSRECEIVED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_PBSYSRECEIVED)),
            new CIMProperty<Object>(CPN_PBSYSSENT,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_PBSYSSENT)),
            new CIMProperty<Object>(CPN_FRJTSRECEIVED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_FRJTSRECEIVED)),
            new CIMProperty<Object>(CPN_PRJTSRECEIVED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_PRJTSRECEIVED)),
            new CIMProperty<Object>(CPN_PRJTSSENT,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_PRJTSSENT)),
            new CIMProperty<Object>(CPN_PRLISREJECTED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_PRLISREJECTED)),
            new CIMProperty<Object>(CPN_PRLOSREJECTED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_PRLOSREJECTED)),
            new CIMProperty<Object>(CPN_ABTSFRAMESREJECTED,CIMDataType.UINT64_T,
                                    getUnsignedInteger64Value(pInstance,CPN_ABTSFRAMESREJECTED)),
        };
        
        // Derives from pInstance using the eleven converted counters. A counter that could not be
        // converted is passed as a UINT64 property with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from the original pInstance. A key that is missing, or whose value
        // is not a String, becomes a null value in this array.
        CIMProperty[] keyProps =
        {
            new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,
                                    getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<Object>(CPN_SYSTEMNAME,CIMDataType.STRING_T,
                                    getStringValue(pInstance,CPN_SYSTEMNAME)),
            new CIMProperty<Object>(CPN_DEVICECREATIONCLASSNAME,CIMDataType.STRING_T,
                                    getStringValue(pInstance,CPN_DEVICECREATIONCLASSNAME)),
            new CIMProperty<Object>(CPN_DEVICEID,CIMDataType.STRING_T,
                                    getStringValue(pInstance,CPN_DEVICEID)),
            new CIMProperty<Object>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,
                                    getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
            new CIMProperty<Object>(CPN_NAME,CIMDataType.STRING_T,
                                    getStringValue(pInstance,CPN_NAME)),
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Because only the keys are replaced, the derived path still names the same host,
        // namespace and class as the original.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                          op.getHost(),
                                          op.getPort(),
                                          op.getNamespace(),
                                          op.getObjectName(),
                                          keyProps,
                                          op.getXmlSchemaName());
        // The second derivation takes tempInst, with its converted counters, and attaches the new
        // path; this result is what gets set.
        setCIMInstance( tempInst.deriveInstance(derivedOP));
   }
   /**
    * Returns the value unchanged when it is already UnsignedInteger64; otherwise it treats the
    * value as decimal text and parses it. For example, "4096" becomes 4096, while "-5" is outside
    * the unsigned range, so the constructor throws, the trace is printed and null is returned. A
    * missing property also gives null.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger64 propertyValue = null;
        CIMProperty property  = pInstance.getProperty(pPropName);
        if(null != property){
            // A null value fails this instanceof test and falls into the string branch.
            if(property.getValue()instanceof UnsignedInteger64){
                propertyValue = (UnsignedInteger64)property.getValue();
            }else{
                try{
                    // A value that is neither UnsignedInteger64 nor String makes this cast throw;
                    // the catch below then leaves the result null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }catch(Throwable th){
                    // Failures are only printed. The caller gets null in both cases, so it cannot
                    // tell an unparsable value from a missing property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

   /**
    * Returns the value cast to String, or null when the property is missing or the cast throws; no
    * conversion from other types is tried.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty property  = pInstance.getProperty(pPropName);
        if(null != property){
            try{
                propertyValue = (String)property.getValue();
            }catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

   /**
    * Invokes ResetCounter on the instance's object path with the chosen counter as a single UINT16
    * argument named SelectedCounter, and returns the method's result as UnsignedInteger32.
    */
   @Override
   public UnsignedInteger32 resetCounter(final UnsignedInteger16 pSelectedCounter) throws WBEMException {
      try {
            // Setup to invoke method
            @SuppressWarnings("unchecked")
            CIMArgument<?>[] inParams = {
               new CIMArgument<UnsignedInteger16>("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
            };
            @SuppressWarnings("unchecked")
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The selected counter is sent as the only input argument. The output argument array
            // is null, so no output arguments are collected.
            obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetCounter", inParams, outParams);
            // A result of any other type makes this cast throw, and that is caught below; a null
            // result is returned as null.
            return (UnsignedInteger32)obj;

        }catch(Throwable t){
                 // Every Throwable is replaced by a new WBEMException with CIM_ERR_FAILED,
                 // including a WBEMException from the client and the cast failure above. The
                 // original code and message therefore do not reach the caller.
                 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

   }
}
