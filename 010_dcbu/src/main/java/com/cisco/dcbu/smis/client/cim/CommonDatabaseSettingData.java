/*
 * Wraps one CIM instance holding database setting data and exposes its properties through typed
 * getters that read the inherited mCimInstance and setters that write through the inherited
 * setPropertyValue. The constructor chooses how the instance is stored. For a WSMan client,
 * typeConversion first turns the string-delivered RecoverabilityOption into an UnsignedInteger16
 * and rebuilds the object path around a typed InstanceID key, then stores the result with
 * setCIMInstance. For any other client, the received instance is stored unchanged. Every setter
 * rejects null with IllegalArgumentException, so no property can be cleared through this class.
 */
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
  DESCRIPTION: Client wrapper for CIM_CommonDatabaseSettingData instances.

  Version: 2.8.0
*/
public class CommonDatabaseSettingData extends CIMBase implements
         CIM_CommonDatabaseSettingData
{
   //
   // Class Data
   //

    private static final String mClassVersion = "2.8.0";

   //
   // Class methods
   //
   public CommonDatabaseSettingData (WBEMClient pWBEMClient,
                              CIMInstance pCIMInstance)
   {
      // The base constructor runs first with the raw instance; the branch below then decides which
      // instance reaches setCIMInstance.
      super(pWBEMClient, pCIMInstance);
      // The client kind is detected from its text form: any client whose toString contains
      // WSManClient takes the conversion path, and every other client skips it.
      if (pWBEMClient.toString().contains("WSManClient")){
          //Type Conversion for WSMan protocol
           typeConversion(pCIMInstance);
      }else{         
           setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion()
   {
        return mClassVersion;
   }
   //
   // Instance methods
   //
        private static final String[] mKeys = { "InstanceID" };

        /**
         * Returns the shared static array itself rather than a copy, so every instance hands back
         * the same one-entry list naming InstanceID.
         */
        public String[] getKeyPropertyNames()
        {
                return mKeys;
        }


/**
 RecoverabilityOption property, Type - uint16.
*/
   private static final String CPN_RECOVERABILITYOPTION = 
"RecoverabilityOption";

   public void setRecoverabilityOption(UnsignedInteger16 
pRecoverabilityOption) throws IllegalArgumentException
   {
      // Null is refused before setPropertyValue is reached, so the uint16 value can't be replaced
      // by null through this setter.
      if (pRecoverabilityOption == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_RECOVERABILITYOPTION, CIMDataType.UINT16_T, 
pRecoverabilityOption);
   }

   public UnsignedInteger16 getRecoverabilityOption() {
      // The cast expects an UnsignedInteger16; a stored value of any other type makes this getter
      // throw ClassCastException.
      return (UnsignedInteger16) 
mCimInstance.getPropertyValue(CPN_RECOVERABILITYOPTION);
   }


/**
 OtherRecoverabilityOption property, Type - string.
*/
   private static final String CPN_OTHERRECOVERABILITYOPTION = 
"OtherRecoverabilityOption";

   public void setOtherRecoverabilityOption(String 
pOtherRecoverabilityOption) throws IllegalArgumentException
   {
      if (pOtherRecoverabilityOption == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_OTHERRECOVERABILITYOPTION, CIMDataType.STRING_T, 
pOtherRecoverabilityOption);
   }

   public String getOtherRecoverabilityOption() {
      return (String) 
mCimInstance.getPropertyValue(CPN_OTHERRECOVERABILITYOPTION);
   }


/**
 InstanceID property, Type - string. This is the key property of the class.
*/
   private static final String CPN_INSTANCEID = "InstanceID";

   public void setInstanceID(String pInstanceID) throws 
IllegalArgumentException
   {
      if (pInstanceID == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }


/**
 ElementName property, Type - string.
*/
   private static final String CPN_ELEMENTNAME = "ElementName";

   public void setElementName(String pElementName) throws 
IllegalArgumentException
   {
      if (pElementName == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }


/**
 Caption property, Type - string.
*/
   private static final String CPN_CAPTION = "Caption";

   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }


/**
 Description property, Type - string.
*/
   private static final String CPN_DESCRIPTION = "Description";

   public void setDescription(String pDescription) throws 
IllegalArgumentException
   {
      if (pDescription == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   //
   // Miscellaneous
   //
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }
   
    /**
    * typeConversion
    * Converts the string values delivered over WSMan to their CIM types
    * and rebuilds the object path from the key properties.
    * @param instance
    */
    private void typeConversion(CIMInstance instance){
        // RecoverabilityOption is the only property whose type changes here, because the remaining
        // properties are already strings. A missing or unparsable value still produces a property,
        // just with a null value.
        CIMProperty[] propList={             
            new CIMProperty(CPN_RECOVERABILITYOPTION, 
CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, 
CPN_RECOVERABILITYOPTION))
                };
        // Produces a new instance carrying the converted property, so the received instance is not
        // modified by the conversion.
        CIMInstance cimInst = instance.deriveInstance(propList);
        // The key list holds only InstanceID, read as a string, which matches the single name in
        // mKeys.
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_INSTANCEID,
                            CIMDataType.STRING_T,
                            getStringValue(instance, CPN_INSTANCEID))};
        CIMObjectPath op =instance.getObjectPath();
        // Keeps the scheme, host, port, namespace, class name and XML schema name of the received
        // path and replaces only its keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, 
op.getXmlSchemaName());
        // Attaches the rebuilt path to the converted instance, and that instance is what every
        // getter reads afterward.
        setCIMInstance(cimInst.deriveInstance(derivedOP)); 
    }


            
    /**
     * A value that is already an UnsignedInteger16 is returned as is; otherwise its string form is
     * parsed, so "3" gives 3. A missing property yields null. A non-string value or text outside
     * 0..65535 prints a stack trace and also yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance 
pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
           if (prop.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)prop.getValue();   
            }else{
                try {          
                    String  strValue = (String)prop.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } 
              }    
           }
         return  propertyValue;    
    }


    /**
     * A missing property gives null; a value that isn't a String fails the cast, is printed, and
     * also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
           try {          
              propertyValue = (String)prop.getValue();
           } catch (Throwable ex) {
               ex.printStackTrace();
           }
        }
        return  propertyValue;
    }
}
