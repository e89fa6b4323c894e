package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <ul>
 *   <li>Version: 2.16.0
 * </ul>
 * <p>
 * Details for indication delivery.
 * </p>
 */
public class IndicationSubscription extends CIMBase
   implements CIM_IndicationSubscription
{

   //
   // constants
   //

   final private static String mClassVersion = "2.16.0";

   /**
    * Key names in the order the object path's keys are rebuilt in typeConversion.
    * getKeyPropertyNames hands out this same array, so callers must not modify it.
    */
   final private static String mKeys[] = { "Filter", "Handler", };

   //
   // class property names
   //

   final private static String CPN_FILTER = "Filter";
   final private static String CPN_HANDLER = "Handler";
   /**
    * The three Other* string properties are left out of typeConversion because their values
    * already arrive as strings and need no parsing.
    */
   final private static String CPN_ONFATALERRORPOLICY =
      "OnFatalErrorPolicy";
   final private static String CPN_OTHERONFATALERRORPOLICY =
      "OtherOnFatalErrorPolicy";
   final private static String CPN_FAILURETRIGGERTIMEINTERVAL =
      "FailureTriggerTimeInterval";
   final private static String CPN_SUBSCRIPTIONSTATE =
      "SubscriptionState";
   final private static String CPN_OTHERSUBSCRIPTIONSTATE =
      "OtherSubscriptionState";
   final private static String CPN_TIMEOFLASTSTATECHANGE =
      "TimeOfLastStateChange";
   final private static String CPN_SUBSCRIPTIONDURATION =
      "SubscriptionDuration";
   final private static String CPN_SUBSCRIPTIONSTARTTIME =
      "SubscriptionStartTime";
   final private static String CPN_SUBSCRIPTIONTIMEREMAINING =
      "SubscriptionTimeRemaining";
   final private static String CPN_REPEATNOTIFICATIONPOLICY =
      "RepeatNotificationPolicy";
   final private static String CPN_OTHERREPEATNOTIFICATIONPOLICY =
      "OtherRepeatNotificationPolicy";
   final private static String CPN_REPEATNOTIFICATIONINTERVAL =
      "RepeatNotificationInterval";
   final private static String CPN_REPEATNOTIFICATIONGAP =
      "RepeatNotificationGap";
   final private static String CPN_REPEATNOTIFICATIONCOUNT =
      "RepeatNotificationCount";

   //
   // construction
   //

   public IndicationSubscription(WBEMClient pWBEMClient,
                                 CIMInstance pCIMInstance)
   {
      // The base class gets the raw instance first. The branch below then decides whether it is
      // stored as received or after conversion.
      super(pWBEMClient, pCIMInstance);

      // The client type is detected only by its toString text, so a client whose text lacks this
      // name gets no conversion.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         // Values from this client may be strings, so they are parsed into their declared CIM
         // types before the instance is stored.
         typeConversion(pCIMInstance);
      }
      else
      {
         // Instances from other clients are stored exactly as received, with no parsing.
         setCIMInstance(pCIMInstance);
      }
   }

   //
   // public methods - from base
   //

   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * Returns the shared static array itself, not a copy.
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   //
   // public methods - from interface
   //

   /**
    * The 'Filter' property (Inherited from IndicationSubscription).
    *
    * @param pFilter value to set
    * @throws IllegalArgumentException
    */
   public void setFilter(CIMObjectPath pFilter)
      throws IllegalArgumentException
   {
      // Null is refused here and in every setter below, so no setter can clear a property. A null
      // value can only come from the received data or a failed conversion.
      if (pFilter == null)
      {
         throw new IllegalArgumentException();
      }

      // The reference type names the class the path must point to. Handler follows the same
      // pattern with CIM_ListenerDestination.
      setPropertyValue(CPN_FILTER, new CIMDataType("CIM_IndicationFilter"), pFilter);
   }

   /**
    * The 'Filter' property (inherited value).
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getFilter()
   {
      // The getters cast without checking, so a property still holding a string would throw
      // ClassCastException. An absent property gives null.
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_FILTER);
   }

   /**
    * The 'Handler' property (Inherited from IndicationSubscription).
    *
    * @param pHandler value to set
    * @throws IllegalArgumentException
    */
   public void setHandler(CIMObjectPath pHandler)
      throws IllegalArgumentException
   {
      if (pHandler == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_HANDLER, new CIMDataType("CIM_ListenerDestination"), pHandler);
   }

   /**
    * The 'Handler' property (inherited value).
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getHandler()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_HANDLER);
   }

   /**
    * The 'OnFatalErrorPolicy' property.
    *
    * @param pOnFatalErrorPolicy value to set
    * @throws IllegalArgumentException
    */
   public void setOnFatalErrorPolicy(UnsignedInteger16 pOnFatalErrorPolicy)
      throws IllegalArgumentException
   {
      if (pOnFatalErrorPolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_ONFATALERRORPOLICY, CIMDataType.UINT16_T, pOnFatalErrorPolicy);
   }

   /**
    * The 'OnFatalErrorPolicy' property.
    *
    * @return UnsignedInteger16
    */
   public UnsignedInteger16 getOnFatalErrorPolicy()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ONFATALERRORPOLICY);
   }

   /**
    * The 'OtherOnFatalErrorPolicy' property.
    *
    * @param pOtherOnFatalErrorPolicy value to set
    * @throws IllegalArgumentException
    */
   public void setOtherOnFatalErrorPolicy(String pOtherOnFatalErrorPolicy)
      throws IllegalArgumentException
   {
      if (pOtherOnFatalErrorPolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_OTHERONFATALERRORPOLICY, CIMDataType.STRING_T, pOtherOnFatalErrorPolicy);
   }

   /**
    * The 'OtherOnFatalErrorPolicy' property.
    *
    * @return String
    */
   public String getOtherOnFatalErrorPolicy()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERONFATALERRORPOLICY);
   }

   /**
    * The 'FailureTriggerTimeInterval' property.
    *
    * @param pFailureTriggerTimeInterval value to set
    * @throws IllegalArgumentException
    */
   public void setFailureTriggerTimeInterval(UnsignedInteger64 pFailureTriggerTimeInterval)
      throws IllegalArgumentException
   {
      if (pFailureTriggerTimeInterval == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_FAILURETRIGGERTIMEINTERVAL, CIMDataType.UINT64_T, pFailureTriggerTimeInterval);
   }

   /**
    * The 'FailureTriggerTimeInterval' property.
    *
    * @return UnsignedInteger64
    */
   public UnsignedInteger64 getFailureTriggerTimeInterval()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FAILURETRIGGERTIMEINTERVAL);
   }

   /**
    * The 'SubscriptionState' property.
    *
    * @param pSubscriptionState value to set
    * @throws IllegalArgumentException
    */
   public void setSubscriptionState(UnsignedInteger16 pSubscriptionState)
      throws IllegalArgumentException
   {
      if (pSubscriptionState == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_SUBSCRIPTIONSTATE, CIMDataType.UINT16_T, pSubscriptionState);
   }

   /**
    * The 'SubscriptionState' property.
    *
    * @return UnsignedInteger16
    */
   public UnsignedInteger16 getSubscriptionState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONSTATE);
   }

   /**
    * The 'OtherSubscriptionState' property.
    *
    * @param pOtherSubscriptionState value to set
    * @throws IllegalArgumentException
    */
   public void setOtherSubscriptionState(String pOtherSubscriptionState)
      throws IllegalArgumentException
   {
      if (pOtherSubscriptionState == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_OTHERSUBSCRIPTIONSTATE, CIMDataType.STRING_T, pOtherSubscriptionState);
   }

   /**
    * The 'OtherSubscriptionState' property.
    *
    * @return String
    */
   public String getOtherSubscriptionState()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERSUBSCRIPTIONSTATE);
   }

   /**
    * The 'TimeOfLastStateChange' property.
    *
    * @param pTimeOfLastStateChange value to set
    * @throws IllegalArgumentException
    */
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
      throws IllegalArgumentException
   {
      if (pTimeOfLastStateChange == null)
      {
         throw new IllegalArgumentException();
      }

      // Any CIMDateTime is accepted here. typeConversion, however, only ever produces the absolute
      // form or null.
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * The 'TimeOfLastStateChange' property.
    *
    * @return CIMDateTime
    */
   public CIMDateTime getTimeOfLastStateChange()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /**
    * The 'SubscriptionDuration' property.
    *
    * @param pSubscriptionDuration value to set
    * @throws IllegalArgumentException
    */
   public void setSubscriptionDuration(UnsignedInteger64 pSubscriptionDuration)
      throws IllegalArgumentException
   {
      if (pSubscriptionDuration == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_SUBSCRIPTIONDURATION, CIMDataType.UINT64_T, pSubscriptionDuration);
   }

   /**
    * The 'SubscriptionDuration' property.
    *
    * @return UnsignedInteger64
    */
   public UnsignedInteger64 getSubscriptionDuration()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONDURATION);
   }

   /**
    * The 'SubscriptionStartTime' property.
    *
    * @param pSubscriptionStartTime value to set
    * @throws IllegalArgumentException
    */
   public void setSubscriptionStartTime(CIMDateTime pSubscriptionStartTime)
      throws IllegalArgumentException
   {
      if (pSubscriptionStartTime == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_SUBSCRIPTIONSTARTTIME, CIMDataType.DATETIME_T, pSubscriptionStartTime);
   }

   /**
    * The 'SubscriptionStartTime' property.
    *
    * @return CIMDateTime
    */
   public CIMDateTime getSubscriptionStartTime()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONSTARTTIME);
   }

   /**
    * The 'SubscriptionTimeRemaining' property.
    *
    * @param pSubscriptionTimeRemaining value to set
    * @throws IllegalArgumentException
    */
   public void setSubscriptionTimeRemaining(UnsignedInteger64 pSubscriptionTimeRemaining)
      throws IllegalArgumentException
   {
      if (pSubscriptionTimeRemaining == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_SUBSCRIPTIONTIMEREMAINING, CIMDataType.UINT64_T, pSubscriptionTimeRemaining);
   }

   /**
    * The 'SubscriptionTimeRemaining' property.
    *
    * @return UnsignedInteger64
    */
   public UnsignedInteger64 getSubscriptionTimeRemaining()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUBSCRIPTIONTIMEREMAINING);
   }

   /**
    * The 'RepeatNotificationPolicy' property.
    *
    * @param pRepeatNotificationPolicy value to set
    * @throws IllegalArgumentException
    */
   public void setRepeatNotificationPolicy(UnsignedInteger16 pRepeatNotificationPolicy)
      throws IllegalArgumentException
   {
      if (pRepeatNotificationPolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_REPEATNOTIFICATIONPOLICY, CIMDataType.UINT16_T, pRepeatNotificationPolicy);
   }

   /**
    * The 'RepeatNotificationPolicy' property.
    *
    * @return UnsignedInteger16
    */
   public UnsignedInteger16 getRepeatNotificationPolicy()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONPOLICY);
   }

   /**
    * The 'OtherRepeatNotificationPolicy' property.
    *
    * @param pOtherRepeatNotificationPolicy value to set
    * @throws IllegalArgumentException
    */
   public void setOtherRepeatNotificationPolicy(String pOtherRepeatNotificationPolicy)
      throws IllegalArgumentException
   {
      if (pOtherRepeatNotificationPolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_OTHERREPEATNOTIFICATIONPOLICY, CIMDataType.STRING_T, pOtherRepeatNotificationPolicy);
   }

   /**
    * The 'OtherRepeatNotificationPolicy' property.
    *
    * @return String
    */
   public String getOtherRepeatNotificationPolicy()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERREPEATNOTIFICATIONPOLICY);
   }

   /**
    * The 'RepeatNotificationInterval' property.
    *
    * @param pRepeatNotificationInterval value to set
    * @throws IllegalArgumentException
    */
   public void setRepeatNotificationInterval(UnsignedInteger64 pRepeatNotificationInterval)
      throws IllegalArgumentException
   {
      if (pRepeatNotificationInterval == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_REPEATNOTIFICATIONINTERVAL, CIMDataType.UINT64_T, pRepeatNotificationInterval);
   }

   /**
    * The 'RepeatNotificationInterval' property.
    *
    * @return UnsignedInteger64
    */
   public UnsignedInteger64 getRepeatNotificationInterval()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONINTERVAL);
   }

   /**
    * The 'RepeatNotificationGap' property.
    *
    * @param pRepeatNotificationGap value to set
    * @throws IllegalArgumentException
    */
   public void setRepeatNotificationGap(UnsignedInteger64 pRepeatNotificationGap)
      throws IllegalArgumentException
   {
      if (pRepeatNotificationGap == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_REPEATNOTIFICATIONGAP, CIMDataType.UINT64_T, pRepeatNotificationGap);
   }

   /**
    * The 'RepeatNotificationGap' property.
    *
    * @return UnsignedInteger64
    */
   public UnsignedInteger64 getRepeatNotificationGap()
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONGAP);
   }

   /**
    * The 'RepeatNotificationCount' property.
    *
    * @param pRepeatNotificationCount value to set
    * @throws IllegalArgumentException
    */
   public void setRepeatNotificationCount(UnsignedInteger16 pRepeatNotificationCount)
      throws IllegalArgumentException
   {
      if (pRepeatNotificationCount == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_REPEATNOTIFICATIONCOUNT, CIMDataType.UINT16_T, pRepeatNotificationCount);
   }

   /**
    * The 'RepeatNotificationCount' property.
    *
    * @return UnsignedInteger16
    */
   public UnsignedInteger16 getRepeatNotificationCount()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REPEATNOTIFICATIONCOUNT);
   }

   /**
    * Empty because this class needs no provider-side setup.
    */
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }

   /**
    * Performs early binding type conversions.
    *
    * @param pInstance object to look at
    */
   private void typeConversion(CIMInstance pInstance)
   {
      // only binding the values sent by late binding clients

      CIMProperty<?> propList[] = {
         new CIMProperty<CIMObjectPath>(CPN_FILTER, new CIMDataType("CIM_IndicationFilter"), getCIMObjectPathValue(pInstance, CPN_FILTER)),
         new CIMProperty<CIMObjectPath>(CPN_HANDLER, new CIMDataType("CIM_ListenerDestination"), getCIMObjectPathValue(pInstance, CPN_HANDLER)),
         new CIMProperty<UnsignedInteger16>(CPN_ONFATALERRORPOLICY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ONFATALERRORPOLICY)),
         new CIMProperty<UnsignedInteger64>(CPN_FAILURETRIGGERTIMEINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FAILURETRIGGERTIMEINTERVAL)),
         new CIMProperty<UnsignedInteger16>(CPN_SUBSCRIPTIONSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SUBSCRIPTIONSTATE)),
         new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
         new CIMProperty<UnsignedInteger64>(CPN_SUBSCRIPTIONDURATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUBSCRIPTIONDURATION)),
         new CIMProperty<CIMDateTimeAbsolute>(CPN_SUBSCRIPTIONSTARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_SUBSCRIPTIONSTARTTIME)),
         new CIMProperty<UnsignedInteger64>(CPN_SUBSCRIPTIONTIMEREMAINING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUBSCRIPTIONTIMEREMAINING)),
         new CIMProperty<UnsignedInteger16>(CPN_REPEATNOTIFICATIONPOLICY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REPEATNOTIFICATIONPOLICY)),
         new CIMProperty<UnsignedInteger64>(CPN_REPEATNOTIFICATIONINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REPEATNOTIFICATIONINTERVAL)),
         new CIMProperty<UnsignedInteger64>(CPN_REPEATNOTIFICATIONGAP, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REPEATNOTIFICATIONGAP)),
         new CIMProperty<UnsignedInteger16>(CPN_REPEATNOTIFICATIONCOUNT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REPEATNOTIFICATIONCOUNT)),
      };

      // Copy of the instance with each listed property in its typed form. A property that was
      // missing or failed to parse is still listed, with a null value.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // The key values also sit in the object path, so they are parsed again to build a path whose
      // keys match the typed properties. The order follows mKeys.
      CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
         new CIMProperty<CIMObjectPath>(CPN_FILTER, new CIMDataType("CIM_IndicationFilter"), getCIMObjectPathValue(pInstance, CPN_FILTER)),
         new CIMProperty<CIMObjectPath>(CPN_HANDLER, new CIMDataType("CIM_ListenerDestination"), getCIMObjectPathValue(pInstance, CPN_HANDLER)),
      };

      CIMObjectPath op = pInstance.getObjectPath();

      // Everything but the keys is copied from the incoming path, so scheme, host, port,
      // namespace, class name and schema name stay unchanged.
      CIMObjectPath derivedOP = new CIMObjectPath(
         op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
         (CIMProperty[])keyProps, op.getXmlSchemaName());

      // The stored instance carries both the typed properties and the rebuilt path.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Gets the CIMObjectPath value from the provided CIMInstance.
    * Handles cases where the property is currently of type String
    * vs. the actual type.
    *
    * @param pInstance instance to parse
    * @param pPropName property to look up
    * @return typed value
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
   {
      // Stays null when the property is absent or its string cannot be parsed.
      CIMObjectPath propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof CIMObjectPath)
         {
            propertyValue = (CIMObjectPath)property.getValue();
         }
         else
         {
            try
            {
               // A value that is neither the typed class nor a String fails this cast. The
               // ClassCastException is caught below like a parse error.
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable th)
            {
               // Failures are only printed, never rethrown, so a bad value silently becomes null
               // in the converted instance.
               th.printStackTrace();
            }
         }  
      }

      return propertyValue;
   }

   /**
    * Gets the UnsignedInteger16 value from the provided CIMInstance.
    * Handles cases where the property is currently of type String
    * vs. the actual type.
    *
    * @param pInstance instance to parse
    * @param pPropName property to look up
    * @return typed value
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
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
               String strValue = (String) property.getValue();
               // The string must be a decimal in 0..65535. For example, "65536" or "-1" throws
               // NumberFormatException and the property ends up null.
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
    * Gets the UnsignedInteger64 value from the provided CIMInstance.
    * Handles cases where the property is currently of type String
    * vs. the actual type.
    *
    * @param pInstance instance to parse
    * @param pPropName property to look up
    * @return typed value
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger64)
         {
            propertyValue = (UnsignedInteger64)property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // The range is 0 to 2^64-1 (18446744073709551615). A negative value such as "-1",
               // or anything larger, throws and the property ends up null.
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

   /**
    * Gets the CIMDateTimeAbsolute value from the provided CIMInstance.
    * Handles cases where the property is currently of type String
    * vs. the actual type.
    *
    * @param pInstance instance to parse
    * @param pPropName property to look up
    * @return typed value
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof CIMDateTimeAbsolute)
         {
            propertyValue = (CIMDateTimeAbsolute)property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // The string must be in the CIM datetime format for an absolute time. An interval
               // string or other text throws and the property ends up null.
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
