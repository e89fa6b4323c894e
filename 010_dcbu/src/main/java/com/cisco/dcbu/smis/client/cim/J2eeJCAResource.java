/*
 * Wraps one CIM instance of the J2eeJCAResource class, held through the base class, and exposes
 * each of its properties through a typed getter and a setter that refuses null, both keyed by the
 * property-name constants. The constructor decides how the instance is stored. When the client's
 * text form names a WS-Man client, typeConversion rebuilds the instance so that numeric, boolean,
 * date-time and array properties carry CIM types instead of delivered text, and it rewrites the
 * object path to a single InstanceID key. Otherwise the instance is stored as given.
 * requestStateChange asks the server to run a method on the stored instance's object path and
 * returns the result.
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

public class J2eeJCAResource extends CIMBase
   implements CIM_J2eeJCAResource {
   private static final String mClassVersion = "2.8.0";
   /**
    * InstanceID is the only key property. getKeyPropertyNames hands out this same array object on
    * every call, and typeConversion builds the object path from this one key.
    */
   private static final String[] mKeys = new String[] {
      "InstanceID",
   };
   /**
    * Each CPN_ constant is the CIM property name used by that property's getter, its setter and,
    * where listed, the WS-Man conversion lookup. A misspelled name here would read and write a
    * different property.
    */
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_NAME = "Name";
   private static final String CPN_SHAREABLE = "Shareable";
   private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * super receives the raw instance first. Both branches below then call setCIMInstance, so the
    * stored instance ends up as either the rebuilt copy or the original.
    */
   public J2eeJCAResource( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super( pWBEMClient, pCIMInstance);
      // The choice rests only on the client's toString text containing "WSManClient". Any client
      // whose text lacks that substring keeps the instance untouched.
      if( pWBEMClient.toString().contains( "WSManClient")) {
         typeConversion( pCIMInstance);
      } else {
         setCIMInstance( pCIMInstance);
      }
   }

   public String getClassVersion()
   {
      return( mClassVersion);
   }

   public String[] getKeyPropertyNames()
   {
      return( mKeys);
   }

   /**
    * Every setter in this class throws IllegalArgumentException on null before calling the base
    * class, so none of them can clear a property. Each setter passes its own fixed CIMDataType
    * with the value.
    */
   public void setInstanceID( String pInstanceID)
      throws IllegalArgumentException
   {
      if( pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID()
   {
      // Each getter casts whatever the stored instance holds under that name. On the WS-Man path
      // the string properties stay as delivered, so a value that is not a String would raise
      // ClassCastException here.
      return( (String) mCimInstance.getPropertyValue( CPN_INSTANCEID));
   }

   public void setName( String pName)
      throws IllegalArgumentException
   {
      if( pName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName()
   {
      return( (String) mCimInstance.getPropertyValue( CPN_NAME));
   }

   public void setShareable( Boolean pShareable)
      throws IllegalArgumentException
   {
      if( pShareable == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
   }

   public Boolean getShareable()
   {
      return( (Boolean) mCimInstance.getPropertyValue( CPN_SHAREABLE));
   }

   public void setImplementationInfo( UnsignedInteger16 pImplementationInfo)
      throws IllegalArgumentException
   {
      if( pImplementationInfo == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
   }

   public UnsignedInteger16 getImplementationInfo()
   {
      // On the WS-Man path this is null when the delivered text could not be parsed, because the
      // rebuilt property then carries a null value.
      return( (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_IMPLEMENTATIONINFO));
   }

   public void setEnabledState( UnsignedInteger16 pEnabledState)
      throws IllegalArgumentException
   {
      if( pEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   public UnsignedInteger16 getEnabledState()
   {
      return( (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE));
   }

   public void setOtherEnabledState( String pOtherEnabledState)
      throws IllegalArgumentException
   {
      if( pOtherEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   public String getOtherEnabledState()
   {
      return( (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE));
   }

   public void setRequestedState( UnsignedInteger16 pRequestedState)
      throws IllegalArgumentException
   {
      if( pRequestedState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   public UnsignedInteger16 getRequestedState()
   {
      return( (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE));
   }

   public void setEnabledDefault( UnsignedInteger16 pEnabledDefault)
      throws IllegalArgumentException
   {
      if( pEnabledDefault == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   public UnsignedInteger16 getEnabledDefault()
   {
      return( (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT));
   }

   public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange)
      throws IllegalArgumentException
   {
      if( pTimeOfLastStateChange == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   public CIMDateTime getTimeOfLastStateChange()
   {
      // On the WS-Man path this holds a CIMDateTimeAbsolute. It is null when the delivered text
      // could not be turned into one.
      return( (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE));
   }

   public void setInstallDate( CIMDateTime pInstallDate)
      throws IllegalArgumentException
   {
      if( pInstallDate == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate()
   {
      return( (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE));
   }

   /**
    * Only null is rejected. An empty array is passed on as a zero-length UINT16 array.
    */
   public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus)
      throws IllegalArgumentException
   {
      if( pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[] getOperationalStatus()
   {
      // The cast matches what getUnsignedInteger16ArrValue builds on the WS-Man path, including
      // the one-element array made from a single delivered value.
      return( (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS));
   }

   public void setStatusDescriptions( String[] pStatusDescriptions)
      throws IllegalArgumentException
   {
      if( pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions()
   {
      return( (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS));
   }

   public void setStatus( String pStatus)
      throws IllegalArgumentException
   {
      if( pStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus()
   {
      return( (String) mCimInstance.getPropertyValue( CPN_STATUS));
   }

   public void setHealthState( UnsignedInteger16 pHealthState)
      throws IllegalArgumentException
   {
      if( pHealthState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState()
   {
      return( (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE));
   }

   public void setCaption( String pCaption)
      throws IllegalArgumentException
   {
      if( pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption()
   {
      return( (String) mCimInstance.getPropertyValue( CPN_CAPTION));
   }

   public void setDescription( String pDescription)
      throws IllegalArgumentException
   {
      if( pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription()
   {
      return( (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION));
   }

   public void setElementName( String pElementName)
      throws IllegalArgumentException
   {
      if( pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName()
   {
      return( (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME));
   }

   /**
    * The body is empty, so calling it leaves the instance and the client unchanged.
    */
   public void initialize( ProviderHandle pHandle)
      throws WBEMException
   {
   }
   
   // WS-Man clients deliver property values as strings; convert them to their CIM types.
   private void typeConversion( CIMInstance pInstance) {
      // Only these non-string properties and the StatusDescriptions array are retyped. String
      // properties such as Name and Caption keep the values as delivered. An absent or unparsable
      // source gives a property with a null value.
      CIMProperty<?>[] propList ={
               new CIMProperty(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, 
                        getBooleanValue(pInstance, CPN_SHAREABLE)),
               new CIMProperty(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, 
                        getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
               new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
               new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
               new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
               new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
               new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
               new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
               new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
                       getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
               new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };
      
      // deriveInstance returns a new instance in which these ten properties replace their
      // namesakes. pInstance itself is not modified, and every other property, InstanceID
      // included, is carried over as delivered.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // The key value is read from the original instance as text. If InstanceID is absent or not a
      // String, getStringValue returns null and the path gets a key with a null value.
      CIMProperty<?>[] keyProps = {  new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, 
            getStringValue( pInstance, CPN_INSTANCEID)) };
      
      // Every part of the original path except its keys is copied. The rebuilt path keeps the
      // scheme, host, port, namespace, class name and schema name, but lists only the InstanceID
      // key.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
            op.getPort(), op.getNamespace(), op.getObjectName(),
               keyProps, op.getXmlSchemaName() );
      // The properties are retyped first and the path is applied last. Deriving with the object
      // path copies tempInst, so the stored instance has both the converted values and the rebuilt
      // key.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Returns the value only when it is a String. A value that is not a String fails the cast, is
    * printed and gives null, as does an absent property.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         try {
            propertyValue = (String) property.getValue();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }
   
   /**
    * A Boolean passes through unchanged, and anything else is treated as text. A value that is
    * neither Boolean nor String fails the cast, is printed and leaves null.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof Boolean) {
            propertyValue = (Boolean) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // A present property whose value is null also reaches this line and yields null. new
               // Boolean treats any text other than "true" in any case as false.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * An UnsignedInteger16 passes through; otherwise the text must be a decimal number in 0..65535.
    * For example "5" gives 5, while "70000", "abc" or a null value make the constructor throw, and
    * the catch prints the error and returns null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * A CIMDateTimeAbsolute passes through; otherwise the text goes to the CIMDateTimeAbsolute
    * constructor. Any exception that constructor throws on the text is caught and printed, and
    * null is returned.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof CIMDateTimeAbsolute) {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new CIMDateTimeAbsolute(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * Three input shapes are accepted. An UnsignedInteger16[] passes through, a String[] is parsed
    * element by element, and any other value is cast to String and wrapped in a one-element array.
    * An empty String[] gives an empty result array.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         } else {
            try {
               if (property.getValue() instanceof String[]) {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null) {
                     // If element k fails to parse, the catch leaves the result null, so {"2","x","3"}
                     // gives null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     // Elements keep their positions, so {"2","3"} becomes [2, 3] with the same
                     // length.
                     for (int ndx=0; ndx<propertyValue.length; ndx++) {
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               } else {
                  String strValue =  (String) property.getValue();
                  // A null or unparsable single value yields null. A lone "2" gives [2].
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               // The reset is needed because the array may already be allocated and partly filled
               // when a later element fails to parse.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * Calls the server's RequestStateChange method on the stored instance's object path, with
    * RequestedState and TimeoutPeriod as inputs, and returns the method's result cast to
    * UnsignedInteger32.
    */
   public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
      CIMObjectPath pJob,
      CIMDateTime pTimeoutPeriod)
      throws javax.wbem.WBEMException
   {
      try {
         // Neither input is checked for null before it is wrapped as a named argument.
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // outParams is null and is never read, so this method takes nothing from any output
         // arguments.
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
            "RequestStateChange",
            inParams,
            outParams);
         return( (UnsignedInteger32) obj);
      } catch( Throwable t) {
         // Any failure, including a result of another type failing the cast above, is reported as
         // a new WBEMException with CIM_ERR_FAILED. The original error is not attached.
         throw new WBEMException( WBEMException.CIM_ERR_FAILED);
      }
   }
}
