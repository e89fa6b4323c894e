/*
 * Wraps one CIM job instance for a WBEM client and gives typed get/set access to its properties,
 * plus two calls that invoke server-side methods on that job. Getters read values straight from
 * the instance held in mCimInstance and cast them to a fixed Java type. Setters refuse null and
 * hand the value, with an explicit CIM data type, to setPropertyValue. When the client's string
 * form contains "WSManClient", the constructor first rebuilds the instance: it converts each
 * listed non-string property to its CIM type and gives the instance a new object path keyed by
 * InstanceID. Otherwise it stores the instance unchanged. requestStateChange and killJob both
 * target the object path of whichever instance was stored.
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
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ConcreteJob extends CIMBase
   implements CIM_ConcreteJob
{
   /**
    * Returned unchanged by getClassVersion.
    */
   private static final String   mClassVersion     = "2.19.0";
   /**
    * The single key property name; typeConversion builds the derived object path from exactly this
    * one property, so the two must be kept in step.
    */
   private static final String[] mKeys             = {
                                                      "InstanceID"
                                                   };

   /**
    * Property names shared by the accessors and by typeConversion, so a value converted on the
    * WS-Man path is read back under the same name.
    */
   private static final String   CPN_INSTANCEID                = "InstanceID";
   private static final String   CPN_NAME                      = "Name";
   private static final String   CPN_JOBSTATE                  = "JobState";
   private static final String   CPN_TIMEOFLASTSTATECHANGE    = "TimeOfLastStateChange";
   private static final String   CPN_TIMEBEFOREREMOVAL         = "TimeBeforeRemoval";
   private static final String   CPN_JOBSTATUS                 = "JobStatus";
   private static final String   CPN_TIMESUBMITTED             = "TimeSubmitted";
   private static final String   CPN_SCHEDULEDSTARTTIME        = "ScheduledStartTime";
   private static final String   CPN_STARTTIME                 = "StartTime";
   private static final String   CPN_ELAPSEDTIME               = "ElapsedTime";
   private static final String   CPN_JOBRUNTIMES               = "JobRunTimes";
   private static final String   CPN_RUNMONTH                  = "RunMonth";
   private static final String   CPN_RUNDAY                    = "RunDay";
   private static final String   CPN_RUNDAYOFWEEK              = "RunDayOfWeek";
   private static final String   CPN_RUNSTARTINTERVAL          = "RunStartInterval";
   private static final String   CPN_LOCALORUTCTIME            = "LocalOrUtcTime";
   private static final String   CPN_UNTILTIME                 = "UntilTime";
   private static final String   CPN_NOTIFY                    = "Notify";
   private static final String   CPN_OWNER                     = "Owner";
   private static final String   CPN_PRIORITY                  = "Priority";
   private static final String   CPN_PERCENTCOMPLETE           = "PercentComplete";
   private static final String   CPN_DELETEONCOMPLETION        = "DeleteOnCompletion";
   private static final String   CPN_ERRORCODE                 = "ErrorCode";
   private static final String   CPN_ERRORDESCRIPTION          = "ErrorDescription";
   private static final String   CPN_RECOVERYACTION            = "RecoveryAction";
   private static final String   CPN_OTHERRECOVERYACTION       = "OtherRecoveryAction";
   private static final String   CPN_INSTALLDATE               = "InstallDate";
   private static final String   CPN_OPERATIONALSTATUS         = "OperationalStatus";
   private static final String   CPN_STATUSDESCRIPTIONS        = "StatusDescriptions";
   private static final String   CPN_STATUS                    = "Status";
   private static final String   CPN_HEALTHSTATE               = "HealthState";
   private static final String   CPN_CAPTION                   = "Caption";
   private static final String   CPN_DESCRIPTION               = "Description";
   private static final String   CPN_ELEMENTNAME               = "ElementName";


   /**
    * The superclass receives the client and the raw instance before any branch runs; the branch
    * below then decides which instance is finally stored through setCIMInstance.
    */
   public ConcreteJob(WBEMClient pWBEMClient,
                      CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The transport is chosen by a substring of the client's toString result rather than by its
      // type, so a client whose string form lacks "WSManClient" keeps values exactly as received.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
    	  // Converted path: properties are reparsed from strings into CIM types and the object
    	  // path is rebuilt before the instance is stored.
    	  typeConversion(pCIMInstance);
      }
      else
      {
    	  // Non-WS-Man path: the instance is stored as delivered, with its own object path and
    	  // value types.
    	  setCIMInstance(pCIMInstance);
      }   
   }

   public String   getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * The same static array is returned on every call, so a caller must treat it as read-only.
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   /**
    * Like every setter in this class, null is refused with IllegalArgumentException before the
    * instance is touched, so none of these setters can clear a property.
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      if (pInstanceID == null)
      {
         throw new IllegalArgumentException();
      }
      // The CIMDataType given here fixes the property's CIM type; a getter later casts the stored
      // value back to the matching Java type.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID()
   {
      // Like the other getters, this casts whatever value the instance holds; a value of another
      // Java type, for example an unconverted string from WS-Man, raises ClassCastException in the
      // caller.
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void setName(String pName) throws IllegalArgumentException
   {
      if (pName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**
    * JobState is stored as UINT16, so the accepted range is 0 to 65535 as enforced by
    * UnsignedInteger16.
    */
   public void setJobState(UnsignedInteger16 pJobState) throws IllegalArgumentException
   {
      if (pJobState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_JOBSTATE, CIMDataType.UINT16_T, pJobState);
   }

   public UnsignedInteger16 getJobState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_JOBSTATE);
   }

   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
   {
      if (pTimeOfLastStateChange == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   public CIMDateTime getTimeOfLastStateChange()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /**
    * On the WS-Man path this property is parsed as a datetime interval, not an absolute time, yet
    * this setter accepts any CIMDateTime.
    */
   public void setTimeBeforeRemoval(CIMDateTime pTimeBeforeRemoval) throws IllegalArgumentException
   {
      if (pTimeBeforeRemoval == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMEBEFOREREMOVAL, CIMDataType.DATETIME_T, pTimeBeforeRemoval);
   }

   public CIMDateTime getTimeBeforeRemoval()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEBEFOREREMOVAL);
   }

   public void setJobStatus(String pJobStatus) throws IllegalArgumentException
   {
      if (pJobStatus == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_JOBSTATUS, CIMDataType.STRING_T, pJobStatus);
   }

   public String getJobStatus()
   {
      return (String)mCimInstance.getPropertyValue(CPN_JOBSTATUS);
   }

   public void setTimeSubmitted(CIMDateTime pTimeSubmitted) throws IllegalArgumentException
   {
      if (pTimeSubmitted == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMESUBMITTED, CIMDataType.DATETIME_T, pTimeSubmitted);
   }

   public CIMDateTime getTimeSubmitted()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMESUBMITTED);
   }

   public void setScheduledStartTime(CIMDateTime pScheduledStartTime) throws IllegalArgumentException
   {
      if (pScheduledStartTime == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SCHEDULEDSTARTTIME, CIMDataType.DATETIME_T, pScheduledStartTime);
   }

   public CIMDateTime getScheduledStartTime()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SCHEDULEDSTARTTIME);
   }

   public void setStartTime(CIMDateTime pStartTime) throws IllegalArgumentException
   {
      if (pStartTime == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STARTTIME, CIMDataType.DATETIME_T, pStartTime);
   }

   public CIMDateTime getStartTime()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTTIME);
   }

   /**
    * Parsed as an interval on the WS-Man path, like TimeBeforeRemoval and RunStartInterval.
    */
   public void setElapsedTime(CIMDateTime pElapsedTime) throws IllegalArgumentException
   {
      if (pElapsedTime == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, pElapsedTime);
   }

   public CIMDateTime getElapsedTime()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_ELAPSEDTIME);
   }

   public void setJobRunTimes(UnsignedInteger32 pJobRunTimes) throws IllegalArgumentException
   {
      if (pJobRunTimes == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_JOBRUNTIMES, CIMDataType.UINT32_T, pJobRunTimes);
   }

   public UnsignedInteger32 getJobRunTimes()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_JOBRUNTIMES);
   }

   /**
    * RunMonth is unsigned 8-bit, 0 to 255.
    */
   public void setRunMonth(UnsignedInteger8 pRunMonth) throws IllegalArgumentException
   {
      if (pRunMonth == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RUNMONTH, CIMDataType.UINT8_T, pRunMonth);
   }

   public UnsignedInteger8 getRunMonth()
   {
      return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_RUNMONTH);
   }

   /**
    * RunDay and RunDayOfWeek use SINT8 and a Java Byte, so values are signed, -128 to 127;
    * negative values can be stored.
    */
   public void setRunDay(Byte pRunDay) throws IllegalArgumentException
   {
      if (pRunDay == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RUNDAY, CIMDataType.SINT8_T, pRunDay);
   }

   public Byte getRunDay()
   {
      return (Byte)mCimInstance.getPropertyValue(CPN_RUNDAY);
   }

   public void setRunDayOfWeek(Byte pRunDayOfWeek) throws IllegalArgumentException
   {
      if (pRunDayOfWeek == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RUNDAYOFWEEK, CIMDataType.SINT8_T, pRunDayOfWeek);
   }

   public Byte getRunDayOfWeek()
   {
      return (Byte)mCimInstance.getPropertyValue(CPN_RUNDAYOFWEEK);
   }

   /**
    * Parsed as an interval on the WS-Man path.
    */
   public void setRunStartInterval(CIMDateTime pRunStartInterval) throws IllegalArgumentException
   {
      if (pRunStartInterval == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RUNSTARTINTERVAL, CIMDataType.DATETIME_T, pRunStartInterval);
   }

   public CIMDateTime getRunStartInterval()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_RUNSTARTINTERVAL);
   }

   public void setLocalOrUtcTime(UnsignedInteger16 pLocalOrUtcTime) throws IllegalArgumentException
   {
      if (pLocalOrUtcTime == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T, pLocalOrUtcTime);
   }

   public UnsignedInteger16 getLocalOrUtcTime()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCALORUTCTIME);
   }

   /**
    * Parsed as an absolute datetime on the WS-Man path.
    */
   public void setUntilTime(CIMDateTime pUntilTime) throws IllegalArgumentException
   {
      if (pUntilTime == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_UNTILTIME, CIMDataType.DATETIME_T, pUntilTime);
   }

   public CIMDateTime getUntilTime()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_UNTILTIME);
   }

   public void setNotify(String pNotify) throws IllegalArgumentException
   {
      if (pNotify == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NOTIFY, CIMDataType.STRING_T, pNotify);
   }

   public String getNotify()
   {
      return (String)mCimInstance.getPropertyValue(CPN_NOTIFY);
   }

   public void setOwner(String pOwner) throws IllegalArgumentException
   {
      if (pOwner == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OWNER, CIMDataType.STRING_T, pOwner);
   }

   public String getOwner()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OWNER);
   }

   public void setPriority(UnsignedInteger32 pPriority) throws IllegalArgumentException
   {
      if (pPriority == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PRIORITY, CIMDataType.UINT32_T, pPriority);
   }

   public UnsignedInteger32 getPriority()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PRIORITY);
   }

   public void setPercentComplete(UnsignedInteger16 pPercentComplete) throws IllegalArgumentException
   {
      if (pPercentComplete == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PERCENTCOMPLETE, CIMDataType.UINT16_T, pPercentComplete);
   }

   public UnsignedInteger16 getPercentComplete()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCENTCOMPLETE);
   }

   /**
    * Stored as a CIM boolean; on the WS-Man path it is read back through getBooleanValue.
    */
   public void setDeleteOnCompletion(Boolean pDeleteOnCompletion) throws IllegalArgumentException
   {
      if (pDeleteOnCompletion == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T, pDeleteOnCompletion);
   }

   public Boolean getDeleteOnCompletion()
   {
      return (Boolean)mCimInstance.getPropertyValue(CPN_DELETEONCOMPLETION);
   }

   public void setErrorCode(UnsignedInteger16 pErrorCode) throws IllegalArgumentException
   {
      if (pErrorCode == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ERRORCODE, CIMDataType.UINT16_T, pErrorCode);
   }

   public UnsignedInteger16 getErrorCode()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCODE);
   }

   public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
   {
      if (pErrorDescription == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
   }

   public String getErrorDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }

   public void setRecoveryAction(UnsignedInteger16 pRecoveryAction) throws IllegalArgumentException
   {
      if (pRecoveryAction == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RECOVERYACTION, CIMDataType.UINT16_T, pRecoveryAction);
   }

   public UnsignedInteger16 getRecoveryAction()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RECOVERYACTION);
   }

   public void setOtherRecoveryAction(String pOtherRecoveryAction) throws IllegalArgumentException
   {
      if (pOtherRecoveryAction == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERRECOVERYACTION, CIMDataType.STRING_T, pOtherRecoveryAction);
   }

   public String getOtherRecoveryAction()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERRECOVERYACTION);
   }

   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
   {
      if (pInstallDate == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /**
    * Stored as a UINT16 array; a null array is refused, while an empty array is accepted.
    */
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
   {
      if (pOperationalStatus == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Returns the array held by the instance, so the caller sees the same element order as the
    * server sent.
    */
   public UnsignedInteger16[] getOperationalStatus()
   {
      // A converted array is null when part of a string array failed to parse.
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
   {
      if (pStatusDescriptions == null)
      {
         throw new IllegalArgumentException();
      }
      // The array is stored as STRING_ARRAY_T; a null array is refused, but null elements inside
      // it are not checked.
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions()
   {
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   public void setStatus(String pStatus) throws IllegalArgumentException
   {
      if (pStatus == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus()
   {
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }

   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
   {
      if (pHealthState == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Has an empty body, so calling it with any handle, including null, changes nothing.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }

   // WS-Man delivers property values as strings; convert them to their CIM types.
   private void typeConversion(CIMInstance pInstance) {
	   
	   // Each entry pairs a property name with its CIM type and a value parsed by the matching
	   // helper; a helper returns null when the property is missing or fails to parse, so the
	   // property is then kept with a null value.
	   @SuppressWarnings("rawtypes")
	   CIMProperty[] propList = new CIMProperty[] {			  
            new CIMProperty(CPN_JOBSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_JOBSTATE)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_TIMEBEFOREREMOVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_TIMEBEFOREREMOVAL)),
            new CIMProperty(CPN_TIMESUBMITTED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMESUBMITTED)),
            new CIMProperty(CPN_SCHEDULEDSTARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_SCHEDULEDSTARTTIME)),
            new CIMProperty(CPN_STARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTTIME)),
            new CIMProperty(CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_ELAPSEDTIME)),
            new CIMProperty(CPN_JOBRUNTIMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_JOBRUNTIMES)),
            new CIMProperty(CPN_RUNMONTH, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_RUNMONTH)),
            new CIMProperty(CPN_RUNDAY, CIMDataType.SINT8_T, getByteValue(pInstance, CPN_RUNDAY)),
            new CIMProperty(CPN_RUNDAYOFWEEK, CIMDataType.SINT8_T, getByteValue(pInstance, CPN_RUNDAYOFWEEK)),
            new CIMProperty(CPN_RUNSTARTINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_RUNSTARTINTERVAL)),
            new CIMProperty(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LOCALORUTCTIME)),
            new CIMProperty(CPN_UNTILTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_UNTILTIME)),
            new CIMProperty(CPN_PRIORITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_PRIORITY)),
            new CIMProperty(CPN_PERCENTCOMPLETE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCENTCOMPLETE)),
            new CIMProperty(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DELETEONCOMPLETION)),
            new CIMProperty(CPN_ERRORCODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORCODE)),
            new CIMProperty(CPN_RECOVERYACTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RECOVERYACTION)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
           new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        // The properties listed above replace same-named ones in a copy of pInstance; string
        // properties such as Name, Owner and Caption are not listed and stay as received. The copy
        // still carries the original object path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
      
        // Only InstanceID becomes a key, matching mKeys; its value is read as a plain string, so a
        // missing or non-string InstanceID gives a null key value.
        CIMProperty[] keyProps = new CIMProperty[] {      	
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),        
        };
        // Scheme, host, port, namespace, class name and XML schema name are reused from the
        // received path; only the keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The explicit cast turns the raw-typed key array into the generic array type this
        // constructor takes.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty<?>[])keyProps, op.getXmlSchemaName());
        // The path is applied after the property conversion, so the stored instance carries both
        // the converted values and the InstanceID-keyed path that the method calls below use.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent or its value is not a String; in the second case
     * the ClassCastException is printed and swallowed.
     */
    private String getStringValue( CIMInstance pInstance , String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            try
            {
                propertyValue = (String)property.getValue();                
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * A value already typed as UnsignedInteger16 is returned as is; otherwise it is parsed from a
     * string. For example "5" gives 5, while "70000" exceeds 65535, the constructor throws, and
     * the result is null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance , String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
            	propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
            	try
            	{
            		// A value that is neither UnsignedInteger16 nor String fails this cast, and
            		// the catch turns that into a null result.
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger16(strValue);  
            	}
            	catch( Throwable th )
            	{
            		th.printStackTrace();
            	}
            } 
        }
        return propertyValue;
    }
    
    /**
     * A typed absolute datetime passes through unchanged. A string is parsed as an absolute CIM
     * datetime, and any parse or cast failure is printed and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance , String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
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
        		catch( Throwable th )
        		{
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }

    /**
     * Same pattern as the absolute variant, but the string must parse as a CIM datetime interval;
     * a string in absolute form fails here and the result is null.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue( CIMInstance pInstance , String pPropName)
    {
    	CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
        	if (property.getValue() instanceof CIMDateTimeInterval)
            {
                propertyValue = (CIMDateTimeInterval)property.getValue();   
            }
        	else
        	{
        		try
        		{
        			String strValue = (String)property.getValue();
        			propertyValue = new CIMDateTimeInterval(strValue);                
        		}
        		catch( Throwable th )
        		{
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Parses the range 0 to 4294967295; for example "4294967296" throws in the constructor and the
     * result is null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance , String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if (property.getValue() instanceof UnsignedInteger32)
            {
            	propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger32(strValue);                
            	}
            	catch( Throwable th )
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    
    /**
     * Parses the range 0 to 255; "12" gives 12, while "256" or "-1" throws and yields null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pInstance , String pPropName)
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if (property.getValue() instanceof UnsignedInteger8)
            {
            	propertyValue = (UnsignedInteger8)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger8(strValue);                
            	}
            	catch( Throwable th )
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    
    /**
     * The Byte constructor parses a signed decimal string, so "-3" gives -3, while "200" exceeds
     * 127 and yields null.
     */
    private Byte getByteValue( CIMInstance pInstance , String pPropName)
    {
        Byte propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            if (property.getValue() instanceof Byte)
            {
            	propertyValue = (Byte)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		propertyValue = new Byte(strValue);                
            	}
            	catch( Throwable th )
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    
    private Boolean getBooleanValue( CIMInstance pInstance , String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            // A value already of type Boolean is returned directly; a value of any other
            // non-String type fails the cast below and yields null.
            if (property.getValue() instanceof Boolean)
            {
            	propertyValue = (Boolean)property.getValue();
            }
            else
            {
            	try
            	{
            		String strValue = (String)property.getValue();
            		// Boolean(String) is true only for "true" in any letter case. "1" or "yes"
            		// give false; a null value gives null.
            		propertyValue = (null == strValue) ? null : new Boolean(strValue);
            	}
            	catch( Throwable th )
            	{
            		th.printStackTrace();
            	}
            }
        }
        return propertyValue;
    }
    
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance , String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if( null != property )
        {
            // A typed array passes through without copying or checking its elements.
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();                
            }
            else
	        {
	        	try
	        	{
			        // An array of strings is converted element by element. An empty array gives an
			        // empty UnsignedInteger16 array, not null.
			        if (property.getValue() instanceof String[])
			        {
			        	String[] strValueArr = (String[])property.getValue();
			        	if (strValueArr != null)
			        	{
			        		// An unparsable element stops the loop and the result is null. For
			        		// example, {"2","x","3"} yields null.
			        		propertyValue = new UnsignedInteger16[strValueArr.length];
			        		for (int ndx=0; ndx < propertyValue.length; ++ndx)
			        		{
			        			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
			        		}
			        	}
			        }
			        else
			        {
			        	// Any other value is taken as a single string and wrapped in a one-element
			        	// array, so "2" becomes {2}. A null value also lands here; the constructor
			        	// throws and the result is null.
			        	String strValue = (String)property.getValue();
			        	propertyValue = new UnsignedInteger16[1];
			        	propertyValue[0] = new UnsignedInteger16(strValue);                
			        }
	        	}
	            catch( Throwable th )
	            {
	                th.printStackTrace();
	                // Resetting is needed because the array may already be allocated and partly
	                // filled when a later element throws; without it a partial array with null
	                // entries would be returned.
	                propertyValue = null;
	            }
	        }
        }
        return propertyValue;
    }
 
    /**
     * Sends RequestedState and TimeoutPeriod as input arguments to the server's RequestStateChange
     * method on this job and returns the method's return value.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
    	{
        	 // Both arguments are passed as given, so a null timeout or state reaches the server
        	 // unchanged.
        	 CIMArgument<?>[] inParams = {
        	     new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
        	     new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        	 };
	         CIMArgument<?>[] outParams = null;
	         Object obj = null;
	         // The target is the object path of the stored instance, which on the WS-Man path is
	         // the derived path keyed only by InstanceID.
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	         // The cast sits inside the try, so a return value of another type ends up in the
	         // catch below.
	         return (UnsignedInteger32)obj;
    	}
    	catch( Throwable t )
    	{
    		// Every failure is reported as CIM_ERR_FAILED, and the cause is not attached. This
    		// includes a WBEMException from the server with its own code and a return value that
    		// is not an UnsignedInteger32.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
    
    /**
     * Invokes the server's KillJob method on this job with a single DeleteOnKill argument and
     * returns its result.
     */
    public UnsignedInteger32 killJob(Boolean pDeleteOnKill) throws WBEMException
    {
    	try
    	{
    		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("DeleteOnKill", CIMDataType.BOOLEAN_T, pDeleteOnKill) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;            
            // Uses the same object path as requestStateChange, so both depend on the path chosen
            // in the constructor.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "KillJob", inParams, outParams);
            return (UnsignedInteger32)obj;
    	}
    	catch( Throwable t )
    	{
    		// As in requestStateChange, all failures collapse into CIM_ERR_FAILED with no cause.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
}
