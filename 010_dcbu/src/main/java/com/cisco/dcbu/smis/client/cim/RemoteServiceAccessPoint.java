/*
 * Wraps one CIM instance of a remote service access point, together with a WBEM client, behind
 * typed getters, typed setters and one server method call. The constructor takes one of two paths.
 * For a client whose toString text contains WSManClient, typeConversion turns String-valued
 * uint16, uint16 array and datetime properties into typed values and rebuilds the object path's
 * keys from the instance's key properties. An instance from any other client is stored unchanged.
 * Getters read the stored instance through the inherited mCimInstance and cast the value, and
 * setters reject null and pass the value with its CIM type to setPropertyValue. requestStateChange
 * invokes the server method on the stored instance's object path, so the path set during
 * construction addresses that call.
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

/**
 * The class keeps no property values in fields of its own. Each getter reads the CIMInstance in
 * the inherited mCimInstance, and each setter goes through the inherited setPropertyValue, so both
 * act on whichever instance the constructor installed.
 */
public class RemoteServiceAccessPoint extends CIMBase implements CIM_RemoteServiceAccessPoint
{

   /*------------------------------------------------------------------------*/
   /* Class Version                                                          */
   /*------------------------------------------------------------------------*/
   private static final String                   mClassVersion             = "2.19.1";
   
   /*------------------------------------------------------------------------*/
   /* Key names                                                              */
   /*------------------------------------------------------------------------*/
   private static final String []                mKeys =
      new String[] { RemoteServiceAccessPoint.CPN_SYSTEMCREATIONCLASSNAME, RemoteServiceAccessPoint.CPN_SYSTEMNAME,
                     RemoteServiceAccessPoint.CPN_CREATIONCLASSNAME, RemoteServiceAccessPoint.CPN_NAME };

   /*------------------------------------------------------------------------*/
   /* Private member constants                                               */
   /*------------------------------------------------------------------------*/
   private static final String                   CPN_ACCESSINFO                   = "AccessInfo";
   private static final String                   CPN_INFOFORMAT                   = "InfoFormat";
   private static final String                   CPN_OTHERINFOFORMATDESCRIPTION   = "OtherInfoFormatDescription";
   private static final String                   CPN_ACCESSCONTEXT                = "AccessContext";
   private static final String                   CPN_OTHERACCESSCONTEXT           = "OtherAccessContext";
   /**
    * These four names, in this order, are the key properties. mKeys lists them, and typeConversion
    * uses them in the same order as the keys of the object path it rebuilds.
    */
   private static final String                   CPN_SYSTEMCREATIONCLASSNAME      = "SystemCreationClassName";
   private static final String                   CPN_SYSTEMNAME                   = "SystemName";
   private static final String                   CPN_CREATIONCLASSNAME            = "CreationClassName";
   private static final String                   CPN_NAME                         = "Name";
   private static final String                   CPN_ENABLEDSTATE                 = "EnabledState";
   private static final String                   CPN_OTHERENABLEDSTATE            = "OtherEnabledState";
   private static final String                   CPN_REQUESTEDSTATE               = "RequestedState";
   private static final String                   CPN_ENABLEDDEFAULT               = "EnabledDefault";
   private static final String                   CPN_TIMEOFLASTSTATECHANGE        = "TimeOfLastStateChange";
   private static final String                   CPN_INSTALLDATE                  = "InstallDate";
   private static final String                   CPN_OPERATIONALSTATUS            = "OperationalStatus";
   private static final String                   CPN_STATUSDESCRIPTIONS           = "StatusDescriptions";
   private static final String                   CPN_STATUS                       = "Status";
   private static final String                   CPN_HEALTHSTATE                  = "HealthState";
   private static final String                   CPN_INSTANCEID                   = "InstanceID";
   private static final String                   CPN_CAPTION                      = "Caption";
   private static final String                   CPN_DESCRIPTION                  = "Description";
   private static final String                   CPN_ELEMENTNAME                  = "ElementName";

   /**
    * The client and the raw instance go to CIMBase first. The branch below then installs either
    * the converted instance or the given one through setCIMInstance.
    */
   public RemoteServiceAccessPoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The client kind is recognised only by its toString text containing WSManClient. A client
      // whose text lacks it skips conversion, so String-valued uint16 or datetime properties would
      // reach the casting getters unchanged. A null client throws NullPointerException here at the
      // latest.
      if (pWBEMClient.toString().contains("WSManClient"))
         typeConversion(pCIMInstance);
      else
         setCIMInstance(pCIMInstance);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
    */
   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
    */
   @Override
   public String[] getKeyPropertyNames()
   {
      // The shared static array itself is returned, not a copy, so a caller that writes into it
      // changes the key names seen by every instance; treat it as read-only.
      return RemoteServiceAccessPoint.mKeys;
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setAccessInfo(java.lang.String)
    */
   @Override
   public void setAccessInfo(String pAccessInfo) throws IllegalArgumentException
   {
      // Every setter follows this pattern. A null argument is rejected with an
      // IllegalArgumentException that carries no message, before setPropertyValue is reached, so
      // the instance is left untouched. Any other value, including an empty string, is passed on
      // with the CIM type of the property.
      if (pAccessInfo == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_ACCESSINFO, CIMDataType.STRING_T, pAccessInfo);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getAccessInfo()
    */
   @Override
   public String getAccessInfo()
   {
      // Every getter reads straight from the current instance and casts to the declared type. A
      // value of any other type fails with ClassCastException rather than being converted here.
      return (String) mCimInstance.getPropertyValue(CPN_ACCESSINFO);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setInfoFormat(javax.cim.UnsignedInteger16)
    */
   @Override
   public void setInfoFormat(UnsignedInteger16 pInfoFormat) throws IllegalArgumentException
   {
      if (pInfoFormat == null)
      {
         throw new IllegalArgumentException();
      }
      // An UnsignedInteger16 already holds a value from 0 to 65535, so no range check is needed
      // before it is stored as UINT16_T.
      setPropertyValue(RemoteServiceAccessPoint.CPN_INFOFORMAT, CIMDataType.UINT16_T, pInfoFormat);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getInfoFormat()
    */
   @Override
   public UnsignedInteger16 getInfoFormat()
   {
      // On a WS-Man instance this is the UnsignedInteger16 made by getUnsignedInteger16Value, or
      // null when the property was missing or its text did not parse. On other instances it is
      // whatever type the server returned, so the cast can fail there.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INFOFORMAT);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setOtherInfoFormatDescription(java.lang.String)
    */
   @Override
   public void setOtherInfoFormatDescription(String pOtherInfoFormatDescription) throws IllegalArgumentException
   {
      if (pOtherInfoFormatDescription == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_OTHERINFOFORMATDESCRIPTION, CIMDataType.STRING_T,
            pOtherInfoFormatDescription);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getOtherInfoFormatDescription()
    */
   @Override
   public String getOtherInfoFormatDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERINFOFORMATDESCRIPTION);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setAccessContext(javax.cim.UnsignedInteger16)
    */
   @Override
   public void setAccessContext(UnsignedInteger16 pAccessContext) throws IllegalArgumentException
   {
      if (pAccessContext == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_ACCESSCONTEXT, CIMDataType.UINT16_T, pAccessContext);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getAccessContext()
    */
   @Override
   public UnsignedInteger16 getAccessContext()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSCONTEXT);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setOtherAccessContext(java.lang.String)
    */
   @Override
   public void setOtherAccessContext(String pOtherAccessContext) throws IllegalArgumentException
   {
      if (pOtherAccessContext == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_OTHERACCESSCONTEXT, CIMDataType.STRING_T, pOtherAccessContext);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getOtherAccessContext()
    */
   @Override
   public String getOtherAccessContext()
   {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERACCESSCONTEXT);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setSystemCreationClassName(java.lang.String)
    */
   @Override
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
   {
      if (pSystemCreationClassName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
            pSystemCreationClassName);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getSystemCreationClassName()
    */
   @Override
   public String getSystemCreationClassName()
   {
      // typeConversion does not rebuild this property; it only copies its value into the object
      // path's keys. For WS-Man instances this therefore still returns the property as delivered,
      // cast to String.
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setSystemName(java.lang.String)
    */
   @Override
   public void setSystemName(String pSystemName) throws IllegalArgumentException
   {
      if (pSystemName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getSystemName()
    */
   @Override
   public String getSystemName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setCreationClassName(java.lang.String)
    */
   @Override
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
   {
      if (pCreationClassName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getCreationClassName()
    */
   @Override
   public String getCreationClassName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setName(java.lang.String)
    */
   @Override
   public void setName(String pName) throws IllegalArgumentException
   {
      if (pName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getName()
    */
   @Override
   public String getName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setEnabledState(javax.cim.UnsignedInteger16)
    */
   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
   {
      if (pEnabledState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getEnabledState()
    */
   @Override
   public UnsignedInteger16 getEnabledState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setOtherEnabledState(java.lang.String)
    */
   @Override
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
   {
      if (pOtherEnabledState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getOtherEnabledState()
    */
   @Override
   public String getOtherEnabledState()
   {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setRequestedState(javax.cim.UnsignedInteger16)
    */
   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
   {
      if (pRequestedState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getRequestedState()
    */
   @Override
   public UnsignedInteger16 getRequestedState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setEnabledDefault(javax.cim.UnsignedInteger16)
    */
   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
   {
      if (pEnabledDefault == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getEnabledDefault()
    */
   @Override
   public UnsignedInteger16 getEnabledDefault()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setTimeOfLastStateChange(javax.cim.CIMDateTime)
    */
   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
   {
      if (pTimeOfLastStateChange == null)
      {
         throw new IllegalArgumentException();
      }
      // Any CIMDateTime is accepted here, absolute or interval, under the one DATETIME_T type. The
      // WS-Man conversion, by contrast, produces only absolute values.
      setPropertyValue(RemoteServiceAccessPoint.CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
            pTimeOfLastStateChange);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getTimeOfLastStateChange()
    */
   @Override
   public CIMDateTime getTimeOfLastStateChange()
   {
      // The WS-Man conversion stores a CIMDateTimeAbsolute, which is a subclass of CIMDateTime, so
      // the cast holds for it. A datetime that was missing or could not be parsed comes back as
      // null.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setInstallDate(javax.cim.CIMDateTime)
    */
   @Override
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
   {
      if (pInstallDate == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getInstallDate()
    */
   @Override
   public CIMDateTime getInstallDate()
   {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setOperationalStatus(javax.cim.UnsignedInteger16[])
    */
   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
   {
      if (pOperationalStatus == null)
      {
         throw new IllegalArgumentException();
      }
      // An empty array passes the null check and is stored as an empty uint16 array. Elements
      // inside the array are not checked here.
      setPropertyValue(RemoteServiceAccessPoint.CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getOperationalStatus()
    */
   @Override
   public UnsignedInteger16[] getOperationalStatus()
   {
      // For WS-Man instances this is null when an element failed to parse during conversion.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setStatusDescriptions(java.lang.String[])
    */
   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
   {
      if (pStatusDescriptions == null)
      {
         throw new IllegalArgumentException();
      }
      // String arrays are stored as STRING_ARRAY_T. An empty array is accepted, since only null is
      // rejected.
      setPropertyValue(RemoteServiceAccessPoint.CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getStatusDescriptions()
    */
   @Override
   public String[] getStatusDescriptions()
   {
      // On a WS-Man instance this value was produced by getStringArrValue during conversion, so it
      // reflects that helper's result for the property.
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setStatus(java.lang.String)
    */
   @Override
   public void setStatus(String pStatus) throws IllegalArgumentException
   {
      if (pStatus == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getStatus()
    */
   @Override
   public String getStatus()
   {
      // Status is a scalar string and typeConversion does not touch it, so WS-Man and other
      // instances both return the value as delivered.
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setHealthState(javax.cim.UnsignedInteger16)
    */
   @Override
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
   {
      if (pHealthState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getHealthState()
    */
   @Override
   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setInstanceID(java.lang.String)
    */
   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      if (pInstanceID == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getInstanceID()
    */
   @Override
   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setCaption(java.lang.String)
    */
   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getCaption()
    */
   @Override
   public String getCaption()
   {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setDescription(java.lang.String)
    */
   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getDescription()
    */
   @Override
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#setElementName(java.lang.String)
    */
   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(RemoteServiceAccessPoint.CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#getElementName()
    */
   @Override
   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Does nothing with the handle; every piece of state this object uses is set up by the
    * constructor.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }

   /*------------------------------------------------------------------------*/
   /* Unsigned integer attributes conversion for WS-Man                      */
   /*------------------------------------------------------------------------*/      
   private void typeConversion(CIMInstance pInstance)
   {
      // Only the uint16, uint16[], datetime and String[] properties are rebuilt here. Scalar String
      // properties stay as they are. A property that is missing or cannot be converted becomes
      // null, so the conversion never fails as a whole.
      CIMProperty<?>[] propList = new CIMProperty<?>[]
      {
         new CIMProperty<>(CPN_INFOFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INFOFORMAT)),
         new CIMProperty<>(CPN_ACCESSCONTEXT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSCONTEXT)),
         new CIMProperty<>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
         new CIMProperty<>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
         new CIMProperty<>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
         new CIMProperty<>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
         new CIMProperty<>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
         new CIMProperty<>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
         new CIMProperty<>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
         new CIMProperty<>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
      };
      // deriveInstance yields a new instance in which these ten properties replace those of the
      // same name. pInstance itself is not changed, and its other properties carry over.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // Key values are read from the instance's own properties, not from its object path's keys. A
      // key property that is missing or not a String gives a null key value; for example, no Name
      // property yields a Name key of null.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[]
      {
         new CIMProperty<>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
         new CIMProperty<>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
         new CIMProperty<>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
         new CIMProperty<>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
      };
      // The instance must carry an object path, because its parts are read without a null check
      // and nothing in this method catches a failure.
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and XML schema name are copied unchanged; only
      // the key list is replaced by the four String keys built above.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                  op.getObjectName(), keyProps,
                                                  op.getXmlSchemaName());
      // Each deriveInstance returns a new instance, so the path is applied to tempInst after the
      // property update. The result keeps the converted properties and gains the new path, which
      // requestStateChange later uses to address the server.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /*------------------------------------------------------------------------*/
   /* Type Conversion method                                                 */
   /*------------------------------------------------------------------------*/      
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      // Returns null when the property is absent. An UnsignedInteger16 value is returned
      // unchanged; any other value is parsed as text.
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // A value already of type UnsignedInteger16 is kept as is, so converting an already typed
         // instance changes nothing for this property.
         if (property.getValue() instanceof UnsignedInteger16)
         {
            propertyValue = (UnsignedInteger16) property.getValue();
         }
         else
         {
            try
            {
               // A value that is not a String makes this cast throw, and text that is not a number
               // from 0 to 65535 makes the constructor throw. For example, "5" gives 5, while
               // "70000" or "abc" ends in the catch below and gives null.
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            }
            catch (Throwable th)
            {
               // Any failure is printed to standard error and swallowed, so one bad property never
               // stops the conversion; the caller just receives null.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      // Follows the same contract as the uint16 helper, but without parsing. A String value is
      // returned as is, a missing property gives null, and a value of another type fails the cast
      // and also gives null.
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         try
         {
            propertyValue = (String) property.getValue();
         }
         catch (Throwable th)
         {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property)
      {
         // A value already of type CIMDateTimeAbsolute is kept. Any other value is cast to String,
         // so a non-String value, such as an interval datetime, ends as null.
         if (property.getValue() instanceof CIMDateTimeAbsolute)
         {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // The text must be in the CIM datetime string form that the CIMDateTimeAbsolute
               // constructor parses; anything else throws and yields null.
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
   
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // An already typed array is used as is, with no per-element check or conversion.
         if (property.getValue() instanceof UnsignedInteger16[])
         {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         }
         else
         {
            try
            {
               // A String[] value is parsed element by element, e.g. {"2","3"} becomes [2, 3]. If
               // one element fails, the result is null.
               if (property.getValue() instanceof String[])
               {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null)
                  {
                     // The result array is allocated before any element is parsed, so a failure on
                     // a later element leaves it partly filled.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for (int ndx = 0; ndx < propertyValue.length; ndx++)
                     {
                        // Each element is parsed as text in the uint16 range, and the first
                        // failure jumps to the catch below, skipping the remaining elements.
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }
               else
               {
                  // A single string is wrapped as a one-element array, e.g. "2" becomes [2]. If
                  // parsing fails, the result is null.
                  String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            }
            catch (Throwable th)
            {
               th.printStackTrace();
               // Resetting here discards the partly filled array. Without it, {"2","x"} would come
               // back as [2, null] instead of null.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }
   
   /* (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.cim.CIM_RemoteServiceAccessPoint#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
    */
   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
         CIMDateTime pTimeoutPeriod) throws WBEMException
   {
      // The parameters are sent under the names RequestedState and TimeoutPeriod. The target is
      // the current instance's object path, which for WS-Man instances is the one rebuilt in
      // typeConversion.
      try
      {
         //----- Invoke the method with its IN arguments and no OUT arguments.
         CIMArgument<?> [] inParams  = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?> [] outParams = null;
         Object obj = null;
         // The call collects no OUT arguments. The result is the method's return value, taken as a
         // uint32.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         // A null return value passes the cast and is returned as null. A return value of another
         // type throws ClassCastException, which the catch below turns into a WBEMException.
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t)
      {
         // Every failure, including a WBEMException from the server call itself, is replaced by a
         // new WBEMException with code CIM_ERR_FAILED, so the caller never sees the original error
         // code or message.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
}
