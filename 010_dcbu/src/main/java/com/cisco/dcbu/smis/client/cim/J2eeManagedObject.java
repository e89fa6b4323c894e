/*
 * Wraps a CIM instance of a J2EE managed object so callers get typed getters and setters for its
 * properties and can invoke its extrinsic methods through a WBEM client. The constructor chooses
 * one of two paths. For a client whose toString() contains WSManClient, typeConversion rebuilds
 * the instance: string-valued properties become UnsignedInteger16, CIMDateTimeAbsolute or array
 * values, and the object path is keyed only by InstanceID. For any other client, the instance is
 * stored as given. Getters and setters then work on that one stored instance, mCimInstance, and
 * the method calls use its object path as their target.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class J2eeManagedObject extends CIMBase implements CIM_J2eeManagedObject
{
   private static final String mClassVersion = "2.19.0";
   /**
    * Key property names reported by getKeyPropertyNames. InstanceID is also the only key
    * typeConversion puts into the rebuilt object path. The same array object is handed to every
    * caller.
    */
   private static final String mKeys[] = new String[] { "InstanceID" };

   // CIMPropertyNames
   
   private static final String CPN_INSTANCEID = "InstanceID";
   /**
    * Each CPN_ constant is the CIM property name used by the matching getter and setter, and, for
    * the non-string properties, by typeConversion.
    */
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STARTTIME = "StartTime";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_NAME = "Name";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";


   /**
    * Hands the received instance to CIMBase first, then decides which instance is kept; the text
    * test on the client's toString() is the only switch between converting and storing as is.
    * Example: with a client whose string form contains WSManClient, an EnabledState held as the
    * String "2" is stored as UnsignedInteger16 2, so getEnabledState's cast succeeds.
    */
   @SuppressWarnings("versionIntfImplementsVersion") //$NON-NLS-1$
   public J2eeManagedObject(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      if ( pWBEMClient.toString().contains("WSManClient") )
      {
         typeConversion(pCIMInstance);
      }
      else
      {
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
      return(mKeys);
   }

   
   //****************************************************************
   // Derived from CIM_J2eeManagedObject

   public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException
   {
      // Every setter in this class rejects null with an IllegalArgumentException before calling
      // the inherited setPropertyValue, so no property can be set to null through these methods.
      if (pInstanceID == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID()
   {
      // Every getter casts the stored value directly. When no conversion ran, a value held in
      // another Java type, such as a String where UnsignedInteger16 is expected, makes the cast
      // throw ClassCastException.
      return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
   }

   public void setElementName(String pElementName)
      throws IllegalArgumentException
   {
      if (pElementName == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName()
   {
      return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
   }

   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
      throws IllegalArgumentException
   {
      if (pOperationalStatus == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[] getOperationalStatus()
   {
      return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
   }

   public void setStartTime(CIMDateTime pStartTime)
      throws IllegalArgumentException
   {
      if (pStartTime == null) { throw new IllegalArgumentException(); }
      // DATETIME_T accepts any CIMDateTime, absolute or interval, while typeConversion only ever
      // produces CIMDateTimeAbsolute for the three datetime properties.
      setPropertyValue(CPN_STARTTIME, CIMDataType.DATETIME_T, pStartTime);
   }

   public CIMDateTime getStartTime()
   {
      return((CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTTIME));
   }

   public void setEnabledState(UnsignedInteger16 pEnabledState)
      throws IllegalArgumentException
   {
      if (pEnabledState == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   public UnsignedInteger16 getEnabledState()
   {
      return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
   }

   public void setOtherEnabledState(String pOtherEnabledState)
      throws IllegalArgumentException
   {
      if (pOtherEnabledState == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   public String getOtherEnabledState()
   {
      return((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
   }

   public void setRequestedState(UnsignedInteger16 pRequestedState)
      throws IllegalArgumentException
   {
      if (pRequestedState == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   public UnsignedInteger16 getRequestedState()
   {
      return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
   }

   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
      throws IllegalArgumentException
   {
      if (pEnabledDefault == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   public UnsignedInteger16 getEnabledDefault()
   {
      return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
   }

   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
      throws IllegalArgumentException
   {
      if (pTimeOfLastStateChange == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   public CIMDateTime getTimeOfLastStateChange()
   {
      return((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
   }

   public void setInstallDate(CIMDateTime pInstallDate)
      throws IllegalArgumentException
   {
      if (pInstallDate == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate()
   {
      return((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
   }

   public void setName(String pName)
      throws IllegalArgumentException
   {
      if (pName == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName()
   {
      return((String)mCimInstance.getPropertyValue(CPN_NAME));
   }

   public void setStatusDescriptions(String[] pStatusDescriptions)
      throws IllegalArgumentException
   {
      if (pStatusDescriptions == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions()
   {
      return((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
   }

   public void setStatus(String pStatus)
      throws IllegalArgumentException
   {
      if (pStatus == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus()
   {
      return((String)mCimInstance.getPropertyValue(CPN_STATUS));
   }

   public void setHealthState(UnsignedInteger16 pHealthState)
      throws IllegalArgumentException
   {
      if (pHealthState == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState()
   {
      return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
   }

   public void setCaption(String pCaption)
      throws IllegalArgumentException
   {
      if (pCaption == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption()
   {
      return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
   }

   public void setDescription(String pDescription)
      throws IllegalArgumentException
   {
      if (pDescription == null) { throw new IllegalArgumentException(); }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription()
   {
      return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
   }


   /**
    * No setup is done here and the handle is not read.
    */
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }

   /**
    * Builds a replacement for the received instance in two steps. The first derivation carries the
    * nine listed properties with values converted by the get...Value helpers; the second swaps in
    * a rebuilt object path. A property a helper cannot find or convert is given a null value.
    * Properties not listed, such as ElementName or Caption, keep whatever value and type the
    * received instance held.
    */
   private void typeConversion(CIMInstance pInstance)
   {
      CIMProperty<?>[] propList = new CIMProperty[] { 
         new CIMProperty<>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
         new CIMProperty<>(CPN_STARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTTIME)),
         new CIMProperty<>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
         new CIMProperty<>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
         new CIMProperty<>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
         new CIMProperty<>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
         new CIMProperty<>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
         new CIMProperty<>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
         new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };

      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // The new path copies scheme, host, port, namespace, class name and XML schema name from the
      // received path, but keys it only by InstanceID read as a String. If InstanceID is missing
      // or not a String, that key's value is null.
      CIMProperty<?>[] keyProps = new CIMProperty[] {
         new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
      };

      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName()
      );

      // Only this final instance is stored and tempInst is dropped, so both derivations must
      // happen before setCIMInstance.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   } //typeConversion

   /**
    * Returns the property's value cast to String. It returns null when the property is absent or
    * its value has another type; in that case the ClassCastException is printed and not rethrown.
    */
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

      return (propertyValue);
   }

   /**
    * Accepts three shapes. An UnsignedInteger16[] is returned as is, a String[] is parsed element
    * by element, and anything else is cast to a single String and wrapped in a one-element array.
    * Example: {"2","6"} becomes [2, 6] and "2" becomes [2]. Any failed cast or parse, such as
    * "70000", which is outside 0 to 65535, prints the stack trace and yields null.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger16[])
         {
            propertyValue = (UnsignedInteger16[])property.getValue();
         }
         else
         {
            try
            {
               if (property.getValue() instanceof String[])
               {
                  String[] strValueArr = (String[])property.getValue();
                  if (strValueArr != null)
                  {
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for (int ndx=0; ndx<propertyValue.length; ndx++)
                     {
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
               // Drops an array that was partly filled before an element failed, so callers get
               // either every element or null.
               propertyValue = null;
            }
         }
      }

      return (propertyValue);
   }

   /**
    * Keeps an existing CIMDateTimeAbsolute, otherwise parses the value as a String in CIM datetime
    * form. A value that is not a String, or a string not in absolute form, throws inside the try
    * and leaves the result null. An interval value therefore never comes out of this helper.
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
               String strValue = (String)property.getValue();
               propertyValue = new CIMDateTimeAbsolute(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }

      return (propertyValue);
   }

   /**
    * Same pattern for a single value: an existing UnsignedInteger16 is kept and a String is
    * parsed. A failed cast or a number outside 0 to 65535 leaves null. Example: "5" gives 5, while
    * "-1" is printed as an error and gives null.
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
               String strValue = (String)property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }

      return (propertyValue);
   }


   //**************************************************************************
   // Derived from CIM_J2eeManagedObject

   public UnsignedInteger32 startRecursive()
   throws WBEMException
   {
      try
      {
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // Invokes StartRecursive on this instance's object path with no input arguments and casts
         // the returned object to UnsignedInteger32. Any Throwable, including a failed cast, is
         // replaced by a WBEMException carrying CIM_ERR_FAILED, so callers see one error code for
         // every failure.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartRecursive", inParams, outParams);
         return((UnsignedInteger32)obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   public UnsignedInteger32 start()
   throws WBEMException
   {
      try
      {
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // Same call shape as startRecursive, aimed at the Start method.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Start", inParams, outParams);
         return((UnsignedInteger32)obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   public UnsignedInteger32 stop()
   throws WBEMException
   {
      try
      {
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // Same call shape as startRecursive, aimed at the Stop method.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Stop", inParams, outParams);
         return((UnsignedInteger32)obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
   throws WBEMException
   {
      try
      {
         // Only RequestedState and TimeoutPeriod are sent as input arguments to
         // RequestStateChange. The return value is cast like the other calls, and any failure
         // becomes CIM_ERR_FAILED.
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         return((UnsignedInteger32)obj);
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
