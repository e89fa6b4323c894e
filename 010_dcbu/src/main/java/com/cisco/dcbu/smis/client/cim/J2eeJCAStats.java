/*
 * Wraps one CIM instance of the J2eeJCAStats class through the base class, with typed getters and
 * null-refusing setters for its identity, caption and three date-time properties. The constructor
 * stores the instance as given, unless the client's text form names a WS-Man client. In that case
 * typeConversion first turns the delivered text of the date-time properties into absolute or
 * interval CIM date-times and rebuilds the object path with InstanceID as its only key. Three
 * methods call server-side statistics methods on the stored instance's path and cast their
 * results.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class J2eeJCAStats extends CIMBase
   implements CIM_J2eeJCAStats {
   private static final String mClassVersion = "2.8.0";
   /**
    * This is the single key property. getKeyPropertyNames returns this same array object, and
    * typeConversion builds the path from InstanceID alone.
    */
   private static final String[] mKeys = new String[] {
      "InstanceID",
   };
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
   private static final String CPN_STATISTICTIME = "StatisticTime";
   private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";

   public J2eeJCAStats( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super( pWBEMClient, pCIMInstance);
      // Only a client whose toString contains "WSManClient" triggers conversion. Either branch
      // ends by storing an instance through setCIMInstance.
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
    * As in every setter here, null is refused before the base class sees the value, so a property
    * cannot be cleared this way.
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
      return( (String) mCimInstance.getPropertyValue( CPN_INSTANCEID));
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

   public void setStartStatisticTime( CIMDateTime pStartStatisticTime)
      throws IllegalArgumentException
   {
      if( pStartStatisticTime == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
   }

   /**
    * On the WS-Man path this is null when the delivered text could not be parsed as an absolute
    * date-time.
    */
   public CIMDateTime getStartStatisticTime()
   {
      return( (CIMDateTime) mCimInstance.getPropertyValue( CPN_STARTSTATISTICTIME));
   }

   public void setStatisticTime( CIMDateTime pStatisticTime)
      throws IllegalArgumentException
   {
      if( pStatisticTime == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
   }

   public CIMDateTime getStatisticTime()
   {
      return( (CIMDateTime) mCimInstance.getPropertyValue( CPN_STATISTICTIME));
   }

   /**
    * This is declared as a general CIMDateTime. On the WS-Man path it holds a CIMDateTimeInterval,
    * while the two time-stamp properties hold CIMDateTimeAbsolute values.
    */
   public void setSampleInterval( CIMDateTime pSampleInterval)
      throws IllegalArgumentException
   {
      if( pSampleInterval == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue( CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
   }

   public CIMDateTime getSampleInterval()
   {
      return( (CIMDateTime) mCimInstance.getPropertyValue( CPN_SAMPLEINTERVAL));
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

   /**
    * The body is empty, so calling it changes nothing.
    */
   public void initialize( ProviderHandle pHandle)
      throws WBEMException
   {
   }

   // WS-Man clients deliver property values as strings; convert them to their CIM types.
   private void typeConversion( CIMInstance pInstance) {
      // StartStatisticTime and StatisticTime are parsed as absolute times and SampleInterval as an
      // interval. ElementName, Caption and Description stay as delivered, and InstanceID moves
      // into the path below.
      CIMProperty<?>[] propList ={
               new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, 
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
               new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, 
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
               new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, 
                        getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
      };
      
      // Produces a new instance in which the three retyped properties replace the delivered ones.
      // pInstance is left as it was.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // A missing InstanceID, or one that is not a String, gives a key with a null value.
      CIMProperty<?>[] keyProps = {  new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, 
            getStringValue( pInstance, CPN_INSTANCEID)) };
      
      CIMObjectPath op = pInstance.getObjectPath();
      // Copies every part of the original path except its keys, which become just the InstanceID
      // property.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
            op.getPort(), op.getNamespace(), op.getObjectName(),
               keyProps, op.getXmlSchemaName() );
      // The path is applied last, to the already retyped instance, so the stored instance carries
      // both the converted values and the rebuilt key.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Returns null for an absent property. A value that is not a String fails the cast, is printed
    * and also yields null.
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
    * A CIMDateTimeAbsolute passes through unchanged; any other value is cast to String and parsed.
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
               // Text the constructor rejects is caught and leaves null.
               propertyValue = new CIMDateTimeAbsolute(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * A CIMDateTimeInterval passes through; otherwise the text is parsed as an interval. Anything
    * the cast or the constructor rejects is caught and printed, and null is returned.
    */
   private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
      CIMDateTimeInterval propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof CIMDateTimeInterval) {
            propertyValue = (CIMDateTimeInterval) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new CIMDateTimeInterval(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   /**
    * Calls the server's GetStartTime method with no input arguments on the stored instance's path
    * and returns its result as UnsignedInteger64. Any failure, including a result of the wrong
    * type, becomes a WBEMException with CIM_ERR_FAILED.
    */
   public UnsignedInteger64 getStartTime()
      throws javax.wbem.WBEMException
   {
      try {
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
            "GetStartTime",
            inParams,
            outParams);
         return( (UnsignedInteger64) obj);
      } catch( Throwable t) {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Follows the same pattern as getStartTime, but calls GetLastSampleTime, and it wraps failures
    * the same way.
    */
   public UnsignedInteger64 getLastSampleTime()
      throws javax.wbem.WBEMException
   {
      try {
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
            "GetLastSampleTime",
            inParams,
            outParams);
         return( (UnsignedInteger64) obj);
      } catch( Throwable t) {
         throw new WBEMException( WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Sends the given names as the SelectedStatistics string array without a null check, and casts
    * the result of ResetSelectedStats to UnsignedInteger32.
    */
   public UnsignedInteger32 resetSelectedStats( String[] pSelectedStatistics)
      throws javax.wbem.WBEMException
   {
      try {
         CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
            "ResetSelectedStats",
            inParams,
            outParams);
         return( (UnsignedInteger32) obj);
      } catch( Throwable t) {
         // The original error is not kept. Callers see only CIM_ERR_FAILED, whether the call or
         // the cast failed.
         throw new WBEMException( WBEMException.CIM_ERR_FAILED);
      }
   }
}
