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

/**
 * Common database available to database service, class version 2.7.0
 * 
 */
public class ServiceAvailableToDatabase extends CIMBase implements CIM_ServiceAvailableToDatabase
{
   private static final String mClassVersion = "2.7.0";
   /**
    * Every caller gets this same array object, so writing into it changes the key names reported
    * by all instances.
    */
   private static final String[] mKeys = { "ServiceProvided", "UserOfService" };

   private static final String CPN_SERVICEPROVIDED = "ServiceProvided";
   private static final String CPN_USEROFSERVICE = "UserOfService";
   private static final String CPN_AVAILABLESTATE = "AvailableState";
   private static final String CPN_OTHERAVAILABLESTATE = "OtherAvailableState";
   private static final String CPN_ACTIVETIME = "ActiveTime";

   public ServiceAvailableToDatabase(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      // A client whose string form contains WSManClient is taken to deliver property values as
      // plain strings, so the instance is rebuilt with typed values. An instance from any other
      // client is stored unchanged.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         typeConversion(pCIMInstance);
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion()
   {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   /**
    * Set the value for ServiceProvided, Key for the SMI-S ServiceAvailableToDatabase passes the
    * service, derived from CommonDatabase, to the database
    * 
    * @param pServiceProvided CIMObjectPath from CIM_DatabaseService object reference
    * @throws IllegalArgumentException on value being null.
    */
   public void setServiceProvided(CIMObjectPath pServiceProvided) throws IllegalArgumentException
   {
      // Null is rejected before anything is stored, so these setters can never clear a key
      // reference.
      if (pServiceProvided == null)
      {
         throw new IllegalArgumentException();
      }
      // The data type names the referenced class, CIM_DatabaseService, rather than a bare
      // reference type.
      setPropertyValue(CPN_SERVICEPROVIDED, new CIMDataType("CIM_DatabaseService"),
            pServiceProvided);
   }

   /**
    * Get the value for ServiceProvided, Key for the SMI-S ServiceAvailableToDatabase passes the
    * service, derived from CommonDatabase, to the database
    * 
    * @return CIMObjectPath from CIM_DatabaseService object reference
    */
   public CIMObjectPath getServiceProvided()
   {
      // This cast throws ClassCastException if the stored value is not a CIMObjectPath, for
      // instance a string that was never converted.
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SERVICEPROVIDED);
   }

   /**
    * Set the value for UserOfService, an instance of a common database. Key for the SMI-S
    * ServiceAvailableToDatabase passes the service, derived from CommonDatabase, to the database
    * 
    * @param pUserOfService CIMObjectPath from CIM_CommonDatabase object reference
    * @throws IllegalArgumentException on value being null.
    */
   public void setUserOfService(CIMObjectPath pUserOfService) throws IllegalArgumentException
   {
      if (pUserOfService == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_USEROFSERVICE, new CIMDataType("CIM_CommonDatabase"), pUserOfService);
   }

   /**
    * Get the value for UserOfService, an instance of a common database. Key for the SMI-S
    * ServiceAvailableToDatabase passes the service, derived from CommonDatabase, to the database
    * 
    * @return CIMObjectPath from CIM_CommonDatabase object reference
    */
   public CIMObjectPath getUserOfService()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_USEROFSERVICE);
   }

   /**
    * Sets the value of the AvailableState property. For common database available to database
    * service.
    * 
    * @param pAvailableState unsigned integer representing the state of availability.
    * @throws IllegalArgumentException on value being null.
    */
   public void setAvailableState(UnsignedInteger16 pAvailableState) throws IllegalArgumentException
   {
      if (pAvailableState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_AVAILABLESTATE, CIMDataType.UINT16_T, pAvailableState);
   }

   /**
    * Gets the value of the AvailableState property. For common database available to database
    * service.
    * 
    * @return AvailableState unsigned integer representing the state of availability.
    */
   public UnsignedInteger16 getAvailableState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABLESTATE);

   }

   /**
    * Sets the value of the OtherAvailableState property. For common database available to database
    * service.
    * 
    * @param pOtherAvailableState string containing a description that describes one element of the
    *        enumeration.
    * @throws IllegalArgumentException on value being null.
    */
   public void setOtherAvailableState(String pOtherAvailableState) throws IllegalArgumentException
   {
      if (pOtherAvailableState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERAVAILABLESTATE, CIMDataType.STRING_T, pOtherAvailableState);
   }

   /**
    * Gets the value of the OtherAvailableState property. For common database available to database
    * service.
    * 
    * @return String containing a description that describes one element of the enumeration.
    */
   public String getOtherAvailableState()
   {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERAVAILABLESTATE);
   }

   /**
    * Sets the value of the ActiveTime property. (datetime) Common database available to database
    * service.
    * 
    * @param pActiveTime datetime (timestamp) denoting the time at which the component becomes in
    *        service, i.e. active, or offline.
    * @throws IllegalArgumentException on value being null.
    */
   public void setActiveTime(CIMDateTime pActiveTime) throws IllegalArgumentException
   {
      if (pActiveTime == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ACTIVETIME, CIMDataType.DATETIME_T, pActiveTime);
   }

   /**
    * Gets the value of the ActiveTime property. Common database available to database service.
    * 
    * @return Return a datetime (timestamp), denoting the time at which the component becomes in
    *         service, i.e. active, or offline.
    */
   public CIMDateTime getActiveTime()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ACTIVETIME);
   }

   /**
    * Provider initialization hook; does nothing.
    * 
    * @param pHandle
    * @throws WBEMException
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }

   /**
    * Converts the property values of an instance received through WSMAN to their CIM types.
    * 
    * @param pInstance
    */
   @SuppressWarnings("unchecked") // for CIMProperty cast warnings
   private void typeConversion(CIMInstance pInstance)
   {
      // Only the two keys, AvailableState and ActiveTime are converted. OtherAvailableState is not
      // listed, so its received value is not converted. A missing or unparsable value becomes a
      // property with a null value, not an error.
      CIMProperty<?>[] propList =
      { new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_DatabaseService"),
            getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
            new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_CommonDatabase"),
                  getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)),
            new CIMProperty(CPN_AVAILABLESTATE, CIMDataType.UINT16_T,
                  getUnsignedInteger16Value(pInstance, CPN_AVAILABLESTATE)),
            new CIMProperty(CPN_ACTIVETIME, CIMDataType.DATETIME_T,
                  getCIMDateTimeAbsoluteValue(pInstance, CPN_ACTIVETIME)) };

      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // The path keys are built from the same converters, so the path carries typed references
      // just as the properties do. Each key string is parsed a second time here, so a bad value
      // prints its stack trace twice.
      CIMProperty<?>[] keyProps =
      { new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_DatabaseService"),
            getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
            new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_CommonDatabase"),
                  getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)) };

      CIMObjectPath op = pInstance.getObjectPath();
      // Everything except the keys is copied from the received path: scheme, host, port,
      // namespace, class name and XML schema name.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // The new path is applied to the already converted instance, so the result has typed
      // properties and typed keys. Nothing is stored until this point.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Helper method that converts a property value to a CIMObjectPath value.
    * 
    * @param pInstance CIMInstance containing the property
    * @param pPropName Name of the property
    * @return CIMObjectPath value of the property or null.
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
   {
      CIMObjectPath propertyValue = null;

      // A property the instance does not have gives null without any parse attempt.
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // A value that already has the target type is returned unchanged.
         if (property.getValue() instanceof CIMObjectPath)
            propertyValue = (CIMObjectPath) property.getValue();
         else
         {
            try
            {
               // A value that is neither a CIMObjectPath nor a String fails this cast, and that
               // failure is handled like a parse error.
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable th)
            {
               // Every failure, including the cast above, is only printed. The method then returns
               // null, and the caller builds the property with a null value.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Helper method that converts a property value to a Unsigned Integer 16 value.
    * 
    * @param pInstance CIMInstance containing the property
    * @param pPropName Name of the property
    * @return Unsigned Integer 16 value or null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger16)
            propertyValue = (UnsignedInteger16) property.getValue();
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // UnsignedInteger16 accepts only 0 to 65535. "65535" gives 65535, while "65536",
               // "-1" or "abc" throw here and leave the result null.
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

   /**
    * Helper method that converts a property value to a CIM DateTime value.
    * 
    * @param pInstance CIMInstance containing the property
    * @param pPropName Name of the property
    * @return CIM DateTime value or null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof CIMDateTimeAbsolute)
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // A string that is not in DMTF absolute datetime form throws here and leaves the
               // result null.
               propertyValue = new CIMDateTimeAbsolute(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
