/*
 * Wraps one CIM print-job instance and gives typed access to its properties: each setter rejects
 * null and hands the value, tagged with a fixed CIM data type, to setPropertyValue, while each
 * getter reads the value from mCimInstance and casts it to the matching Java type. The constructor
 * picks how the instance is stored. When the client's string form contains "WSManClient",
 * typeConversion first rebuilds it so that values delivered as strings become typed values and the
 * object path carries the five key properties. Otherwise the instance is stored as given. The
 * getters rely on each stored value having the type its setter uses, so the type list in
 * typeConversion and the setter types must stay in step. killJob runs the KillJob method on the
 * stored instance's object path through the client.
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

/**
 * The class declares no fields of its own for the client or instance; mWBEMClient and
 * mCimInstance, read throughout, come from its base.
 */
public class PrintJob extends CIMBase implements CIM_PrintJob
{
  // Version of the associated Cim Class
  private static final String mClassVersion = "2.14.0";

  // The key properties of the associated Cim Class
  private static final String mKeys[] = { "SystemCreationClassName", "SystemName", "QueueCreationClassName", "QueueName", "JobID" };

  // The following constants identify the properties of the associated Cim Class

  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  /**
   * Each constant is the exact property name used both to read and write the instance and to look
   * up delivered values in typeConversion, so one constant serves the getter, the setter and the
   * conversion.
   */
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_QUEUECREATIONCLASSNAME = "QueueCreationClassName";
  private static final String CPN_QUEUENAME = "QueueName";
  /**
   * JobStatus is a free-text string, while PrintJobStatus below is a UINT16 code. The two are
   * separate properties and neither is derived from the other.
   */
  private static final String CPN_JOBSTATUS = "JobStatus";
  private static final String CPN_JOBID = "JobID";
  private static final String CPN_SCHEDULINGINFORMATION = "SchedulingInformation";
  private static final String CPN_JOBSIZE = "JobSize";
  private static final String CPN_LANGUAGE = "Language";
  private static final String CPN_MIMETYPES = "MimeTypes";
  private static final String CPN_REQUIREDPAPERTYPE = "RequiredPaperType";
  private static final String CPN_FINISHING = "Finishing";
  private static final String CPN_COPIES = "Copies";
  private static final String CPN_HORIZONTALRESOLUTION = "HorizontalResolution";
  private static final String CPN_VERTICALRESOLUTION = "VerticalResolution";
  private static final String CPN_CHARSET = "CharSet";
  private static final String CPN_NATURALLANGUAGE = "NaturalLanguage";
  private static final String CPN_NUMBERUP = "NumberUp";
  private static final String CPN_PRINTJOBSTATUS = "PrintJobStatus";
  private static final String CPN_TIMECOMPLETED = "TimeCompleted";
  private static final String CPN_REQUIREDJOBSHEETS = "RequiredJobSheets";
  private static final String CPN_JOBORIGINATION = "JobOrigination";
  private static final String CPN_TIMESUBMITTED = "TimeSubmitted";
  private static final String CPN_SCHEDULEDSTARTTIME = "ScheduledStartTime";
  private static final String CPN_STARTTIME = "StartTime";
  private static final String CPN_ELAPSEDTIME = "ElapsedTime";
  private static final String CPN_JOBRUNTIMES = "JobRunTimes";
  private static final String CPN_RUNMONTH = "RunMonth";
  private static final String CPN_RUNDAY = "RunDay";
  private static final String CPN_RUNDAYOFWEEK = "RunDayOfWeek";
  private static final String CPN_RUNSTARTINTERVAL = "RunStartInterval";
  private static final String CPN_LOCALORUTCTIME = "LocalOrUtcTime";
  private static final String CPN_UNTILTIME = "UntilTime";
  private static final String CPN_NOTIFY = "Notify";
  private static final String CPN_OWNER = "Owner";
  private static final String CPN_PRIORITY = "Priority";
  private static final String CPN_PERCENTCOMPLETE = "PercentComplete";
  private static final String CPN_DELETEONCOMPLETION = "DeleteOnCompletion";
  private static final String CPN_ERRORCODE = "ErrorCode";
  private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
  private static final String CPN_RECOVERYACTION = "RecoveryAction";
  private static final String CPN_OTHERRECOVERYACTION = "OtherRecoveryAction";
  private static final String CPN_INSTALLDATE = "InstallDate";
  private static final String CPN_NAME = "Name";
  private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
  private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
  private static final String CPN_STATUS = "Status";
  private static final String CPN_HEALTHSTATE = "HealthState";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";


  /**
   * super receives the raw instance before the branch below decides what is finally stored, so for
   * WS-Man clients the stored instance is replaced right after the base constructor returns. A
   * null client fails at toString with a NullPointerException.
   */
  public PrintJob(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
    super(pWBEMClient, pCIMInstance);
	// The transport is detected by the client's toString text, not by its class. For example, a
	// client whose string form includes "WSManClient" takes the conversion path, and every other
	// client skips it.
	if(pWBEMClient.toString().contains("WSManClient")){		
		typeConversion(pCIMInstance);
	}else{
		// Values from other clients are stored unconverted, so the getter casts below only succeed
		// if that client already delivered typed values.
		setCIMInstance(pCIMInstance);
	}	
  }

  // Return the CIM Version for the associated Cim Class
  public String getClassVersion()
    {
      // The version text is fixed for the class and is not read from the wrapped instance.
      return mClassVersion;
    }

    // Return the key properties of the associated Cim Class
    public String[] getKeyPropertyNames()
    {
      // The returned array is shared, not a copy; see the field note on mKeys.
      return mKeys;
    }

  /**
   * Setter pattern used by every setter below: null is refused with IllegalArgumentException
   * before anything is written, so these methods can never store a null value. The CIMDataType
   * passed is fixed per property and must match the Java type its getter casts to.
   * SystemCreationClassName is one of the keys in mKeys.
   */
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  /**
   * Getter pattern used by every getter below: the stored value is cast directly. A value of
   * another Java type throws ClassCastException, and a value left null by a failed conversion
   * comes back as null.
   */
  public String getSystemCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }



  /**
   * SystemName is also a key property, and the value set here is a plain property write through
   * setPropertyValue.
   */
  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if (pSystemName == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }



  public void setQueueCreationClassName(String pQueueCreationClassName) throws IllegalArgumentException
  {
    if (pQueueCreationClassName == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_QUEUECREATIONCLASSNAME, CIMDataType.STRING_T, pQueueCreationClassName);
  }

  public String getQueueCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_QUEUECREATIONCLASSNAME);
  }



  /**
   * QueueName is the fourth key in mKeys, so its value also appears in the object path that
   * typeConversion builds.
   */
  public void setQueueName(String pQueueName) throws IllegalArgumentException
  {
    if (pQueueName == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_QUEUENAME, CIMDataType.STRING_T, pQueueName);
  }

  public String getQueueName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_QUEUENAME);
  }



  public void setJobStatus(String pJobStatus) throws IllegalArgumentException
  {
    if (pJobStatus == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_JOBSTATUS, CIMDataType.STRING_T, pJobStatus);
  }

  public String getJobStatus()
  {
    return (String)mCimInstance.getPropertyValue(CPN_JOBSTATUS);
  }



  /**
   * JobID is the last key in mKeys and in keyProps; like the other keys it is read as a plain
   * string during conversion.
   */
  public void setJobID(String pJobID) throws IllegalArgumentException
  {
    if (pJobID == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_JOBID, CIMDataType.STRING_T, pJobID);
  }

  public String getJobID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_JOBID);
  }



  public void setSchedulingInformation(String pSchedulingInformation) throws IllegalArgumentException
  {
    if (pSchedulingInformation == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_SCHEDULINGINFORMATION, CIMDataType.STRING_T, pSchedulingInformation);
  }

  public String getSchedulingInformation()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SCHEDULINGINFORMATION);
  }



  /**
   * Takes a UINT32, whose range is 0 to 4294967295. A WS-Man string outside that range converts to
   * null, so getJobSize then returns null.
   */
  public void setJobSize(UnsignedInteger32 pJobSize) throws IllegalArgumentException
  {
    if (pJobSize == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_JOBSIZE, CIMDataType.UINT32_T, pJobSize);
  }

  public UnsignedInteger32 getJobSize()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_JOBSIZE);
  }



  /**
   * Language is a UINT16 code, range 0 to 65535.
   */
  public void setLanguage(UnsignedInteger16 pLanguage) throws IllegalArgumentException
  {
    if (pLanguage == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_LANGUAGE, CIMDataType.UINT16_T, pLanguage);
  }

  public UnsignedInteger16 getLanguage()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LANGUAGE);
  }



  /**
   * The array goes to setPropertyValue as the caller's reference, and an empty array passes the
   * null check.
   */
  public void setMimeTypes(String[] pMimeTypes) throws IllegalArgumentException
  {
    if (pMimeTypes == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_MIMETYPES, CIMDataType.STRING_ARRAY_T, pMimeTypes);
  }

  public String[] getMimeTypes()
  {
    return (String[])mCimInstance.getPropertyValue(CPN_MIMETYPES);
  }



  public void setRequiredPaperType(String pRequiredPaperType) throws IllegalArgumentException
  {
    if (pRequiredPaperType == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_REQUIREDPAPERTYPE, CIMDataType.STRING_T, pRequiredPaperType);
  }

  public String getRequiredPaperType()
  {
    return (String)mCimInstance.getPropertyValue(CPN_REQUIREDPAPERTYPE);
  }



  /**
   * Finishing is a UINT16 array. After WS-Man conversion, a single scalar string such as "3" is
   * stored as the one-element array [3].
   */
  public void setFinishing(UnsignedInteger16[] pFinishing) throws IllegalArgumentException
  {
    if (pFinishing == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_FINISHING, CIMDataType.UINT16_ARRAY_T, pFinishing);
  }

  public UnsignedInteger16[] getFinishing()
  {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_FINISHING);
  }



  /**
   * Copies, the two resolutions and NumberUp below all use UINT32 and convert through
   * getUnsignedInteger32Value.
   */
  public void setCopies(UnsignedInteger32 pCopies) throws IllegalArgumentException
  {
    if (pCopies == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_COPIES, CIMDataType.UINT32_T, pCopies);
  }

  public UnsignedInteger32 getCopies()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_COPIES);
  }



  public void setHorizontalResolution(UnsignedInteger32 pHorizontalResolution) throws IllegalArgumentException
  {
    if (pHorizontalResolution == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, pHorizontalResolution);
  }

  public UnsignedInteger32 getHorizontalResolution()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_HORIZONTALRESOLUTION);
  }



  public void setVerticalResolution(UnsignedInteger32 pVerticalResolution) throws IllegalArgumentException
  {
    if (pVerticalResolution == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, pVerticalResolution);
  }

  public UnsignedInteger32 getVerticalResolution()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_VERTICALRESOLUTION);
  }



  public void setCharSet(String pCharSet) throws IllegalArgumentException
  {
    if (pCharSet == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_CHARSET, CIMDataType.STRING_T, pCharSet);
  }

  public String getCharSet()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CHARSET);
  }



  public void setNaturalLanguage(String pNaturalLanguage) throws IllegalArgumentException
  {
    if (pNaturalLanguage == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_NATURALLANGUAGE, CIMDataType.STRING_T, pNaturalLanguage);
  }

  public String getNaturalLanguage()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NATURALLANGUAGE);
  }



  public void setNumberUp(UnsignedInteger32 pNumberUp) throws IllegalArgumentException
  {
    if (pNumberUp == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_NUMBERUP, CIMDataType.UINT32_T, pNumberUp);
  }

  public UnsignedInteger32 getNumberUp()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBERUP);
  }



  /**
   * PrintJobStatus is a numeric code, unlike the JobStatus string.
   */
  public void setPrintJobStatus(UnsignedInteger16 pPrintJobStatus) throws IllegalArgumentException
  {
    if (pPrintJobStatus == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_PRINTJOBSTATUS, CIMDataType.UINT16_T, pPrintJobStatus);
  }

  public UnsignedInteger16 getPrintJobStatus()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PRINTJOBSTATUS);
  }



  /**
   * Accepts any CIMDateTime. On the WS-Man path this property is built as an absolute date-time,
   * so a string in interval form converts to null.
   */
  public void setTimeCompleted(CIMDateTime pTimeCompleted) throws IllegalArgumentException
  {
    if (pTimeCompleted == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_TIMECOMPLETED, CIMDataType.DATETIME_T, pTimeCompleted);
  }

  public CIMDateTime getTimeCompleted()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMECOMPLETED);
  }



  /**
   * RequiredJobSheets is a string array and is rebuilt during conversion even though its elements
   * stay strings.
   */
  public void setRequiredJobSheets(String[] pRequiredJobSheets) throws IllegalArgumentException
  {
    if (pRequiredJobSheets == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_REQUIREDJOBSHEETS, CIMDataType.STRING_ARRAY_T, pRequiredJobSheets);
  }

  public String[] getRequiredJobSheets()
  {
    return (String[])mCimInstance.getPropertyValue(CPN_REQUIREDJOBSHEETS);
  }



  public void setJobOrigination(String pJobOrigination) throws IllegalArgumentException
  {
    if (pJobOrigination == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_JOBORIGINATION, CIMDataType.STRING_T, pJobOrigination);
  }

  public String getJobOrigination()
  {
    return (String)mCimInstance.getPropertyValue(CPN_JOBORIGINATION);
  }



  public void setTimeSubmitted(CIMDateTime pTimeSubmitted) throws IllegalArgumentException
  {
    if (pTimeSubmitted == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_TIMESUBMITTED, CIMDataType.DATETIME_T, pTimeSubmitted);
  }

  public CIMDateTime getTimeSubmitted()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMESUBMITTED);
  }



  public void setScheduledStartTime(CIMDateTime pScheduledStartTime) throws IllegalArgumentException
  {
    if (pScheduledStartTime == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_SCHEDULEDSTARTTIME, CIMDataType.DATETIME_T, pScheduledStartTime);
  }

  public CIMDateTime getScheduledStartTime()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SCHEDULEDSTARTTIME);
  }



  public void setStartTime(CIMDateTime pStartTime) throws IllegalArgumentException
  {
    if (pStartTime == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_STARTTIME, CIMDataType.DATETIME_T, pStartTime);
  }

  public CIMDateTime getStartTime()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTTIME);
  }



  /**
   * ElapsedTime uses the same DATETIME_T tag as the absolute times, but typeConversion reads it
   * with the interval parser, so a WS-Man string must be in interval form to survive conversion.
   */
  public void setElapsedTime(CIMDateTime pElapsedTime) throws IllegalArgumentException
  {
    if (pElapsedTime == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, pElapsedTime);
  }

  public CIMDateTime getElapsedTime()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_ELAPSEDTIME);
  }



  public void setJobRunTimes(UnsignedInteger32 pJobRunTimes) throws IllegalArgumentException
  {
    if (pJobRunTimes == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_JOBRUNTIMES, CIMDataType.UINT32_T, pJobRunTimes);
  }

  public UnsignedInteger32 getJobRunTimes()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_JOBRUNTIMES);
  }



  /**
   * RunMonth is an unsigned 8-bit value, 0 to 255. A delivered string such as "300" is outside
   * that range and becomes null.
   */
  public void setRunMonth(UnsignedInteger8 pRunMonth) throws IllegalArgumentException
  {
    if (pRunMonth == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_RUNMONTH, CIMDataType.UINT8_T, pRunMonth);
  }

  public UnsignedInteger8 getRunMonth()
  {
    return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_RUNMONTH);
  }



  /**
   * RunDay and RunDayOfWeek are signed 8-bit values held as Byte, so they range from -128 to 127
   * and can be negative, unlike the unsigned types used elsewhere.
   */
  public void setRunDay(Byte pRunDay) throws IllegalArgumentException
  {
    if (pRunDay == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_RUNDAY, CIMDataType.SINT8_T, pRunDay);
  }

  public Byte getRunDay()
  {
    return (Byte)mCimInstance.getPropertyValue(CPN_RUNDAY);
  }



  public void setRunDayOfWeek(Byte pRunDayOfWeek) throws IllegalArgumentException
  {
    if (pRunDayOfWeek == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_RUNDAYOFWEEK, CIMDataType.SINT8_T, pRunDayOfWeek);
  }

  public Byte getRunDayOfWeek()
  {
    return (Byte)mCimInstance.getPropertyValue(CPN_RUNDAYOFWEEK);
  }



  /**
   * RunStartInterval, like ElapsedTime, is parsed as an interval on the WS-Man path but is stored
   * here under the general DATETIME_T tag.
   */
  public void setRunStartInterval(CIMDateTime pRunStartInterval) throws IllegalArgumentException
  {
    if (pRunStartInterval == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_RUNSTARTINTERVAL, CIMDataType.DATETIME_T, pRunStartInterval);
  }

  public CIMDateTime getRunStartInterval()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_RUNSTARTINTERVAL);
  }



  /**
   * LocalOrUtcTime is a UINT16 code.
   */
  public void setLocalOrUtcTime(UnsignedInteger16 pLocalOrUtcTime) throws IllegalArgumentException
  {
    if (pLocalOrUtcTime == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T, pLocalOrUtcTime);
  }

  public UnsignedInteger16 getLocalOrUtcTime()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOCALORUTCTIME);
  }



  /**
   * UntilTime is parsed as an absolute date-time during conversion.
   */
  public void setUntilTime(CIMDateTime pUntilTime) throws IllegalArgumentException
  {
    if (pUntilTime == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_UNTILTIME, CIMDataType.DATETIME_T, pUntilTime);
  }

  public CIMDateTime getUntilTime()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_UNTILTIME);
  }



  public void setNotify(String pNotify) throws IllegalArgumentException
  {
    if (pNotify == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_NOTIFY, CIMDataType.STRING_T, pNotify);
  }

  public String getNotify()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NOTIFY);
  }



  public void setOwner(String pOwner) throws IllegalArgumentException
  {
    if (pOwner == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_OWNER, CIMDataType.STRING_T, pOwner);
  }

  public String getOwner()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OWNER);
  }



  /**
   * Priority is a UINT32, so negative priorities cannot be stored.
   */
  public void setPriority(UnsignedInteger32 pPriority) throws IllegalArgumentException
  {
    if (pPriority == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_PRIORITY, CIMDataType.UINT32_T, pPriority);
  }

  public UnsignedInteger32 getPriority()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PRIORITY);
  }



  /**
   * PercentComplete is stored as a UINT16, and no 0 to 100 bound is checked here or during
   * conversion; "150" converts to 150.
   */
  public void setPercentComplete(UnsignedInteger16 pPercentComplete) throws IllegalArgumentException
  {
    if (pPercentComplete == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_PERCENTCOMPLETE, CIMDataType.UINT16_T, pPercentComplete);
  }

  public UnsignedInteger16 getPercentComplete()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCENTCOMPLETE);
  }



  /**
   * Takes a Boolean object. On the WS-Man path the stored value comes from getBooleanValue, where
   * any text other than a case-insensitive "true" becomes false.
   */
  public void setDeleteOnCompletion(Boolean pDeleteOnCompletion) throws IllegalArgumentException
  {
    if (pDeleteOnCompletion == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T, pDeleteOnCompletion);
  }

  public Boolean getDeleteOnCompletion()
  {
    return (Boolean)mCimInstance.getPropertyValue(CPN_DELETEONCOMPLETION);
  }



  /**
   * ErrorCode and RecoveryAction below are UINT16 codes converted the same way.
   */
  public void setErrorCode(UnsignedInteger16 pErrorCode) throws IllegalArgumentException
  {
    if (pErrorCode == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_ERRORCODE, CIMDataType.UINT16_T, pErrorCode);
  }

  public UnsignedInteger16 getErrorCode()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCODE);
  }



  public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
  {
    if (pErrorDescription == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
  }

  public String getErrorDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
  }



  public void setRecoveryAction(UnsignedInteger16 pRecoveryAction) throws IllegalArgumentException
  {
    if (pRecoveryAction == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_RECOVERYACTION, CIMDataType.UINT16_T, pRecoveryAction);
  }

  public UnsignedInteger16 getRecoveryAction()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RECOVERYACTION);
  }



  public void setOtherRecoveryAction(String pOtherRecoveryAction) throws IllegalArgumentException
  {
    if (pOtherRecoveryAction == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_OTHERRECOVERYACTION, CIMDataType.STRING_T, pOtherRecoveryAction);
  }

  public String getOtherRecoveryAction()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERRECOVERYACTION);
  }



  /**
   * InstallDate is converted as an absolute date-time, like the job times.
   */
  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if (pInstallDate == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }



  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }



  /**
   * OperationalStatus uses the same array conversion as Finishing, including wrapping a scalar
   * string into a one-element array.
   */
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
  {
    if (pOperationalStatus == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  public UnsignedInteger16[] getOperationalStatus()
  {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }



  /**
   * StatusDescriptions is the third string array rebuilt during conversion.
   */
  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
  {
    if (pStatusDescriptions == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  public String[] getStatusDescriptions()
  {
    return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }



  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  public String getStatus()
  {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }



  /**
   * HealthState is a UINT16 code.
   */
  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if (pHealthState == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }



  /**
   * InstanceID is a plain string property here, separate from the five keys that make up the
   * object path.
   */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }



  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }



  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }



  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
      throw new IllegalArgumentException();
    
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }



    /**
     * Has an empty body: it does no setup, touches no state and never throws, whatever handle is
     * passed.
     */
    public void initialize(ProviderHandle pHandle)
    throws WBEMException
    {
    }



  
  // Rebuilds the instance with typed property values, since WS-Man delivers non-string values as strings
  private void typeConversion(CIMInstance pInstance) 
  {	
	// Each entry is built even when its property is missing or unreadable. In that case the helper
	// returns null and the property is stored with a null value. The CIM type given here must
	// match the one the matching setter uses, because the getters cast straight to that Java type;
	// for example, getJobSize casts to UnsignedInteger32. Scalar string properties are left out
	// of this list, so they keep the values delivered in pInstance.
	CIMProperty<?>[] propList = {	
			new CIMProperty<UnsignedInteger32>(CPN_JOBSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_JOBSIZE)),
			new CIMProperty<UnsignedInteger16>(CPN_LANGUAGE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LANGUAGE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_FINISHING, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_FINISHING)),
			new CIMProperty<UnsignedInteger32>(CPN_COPIES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_COPIES)),
			new CIMProperty<UnsignedInteger32>(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HORIZONTALRESOLUTION)),
			new CIMProperty<UnsignedInteger32>(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_VERTICALRESOLUTION)),
			new CIMProperty<UnsignedInteger32>(CPN_NUMBERUP, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBERUP)),
			new CIMProperty<UnsignedInteger16>(CPN_PRINTJOBSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRINTJOBSTATUS)),
			new CIMProperty<CIMDateTime>(CPN_TIMECOMPLETED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMECOMPLETED)),
			new CIMProperty<CIMDateTime>(CPN_TIMESUBMITTED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMESUBMITTED)),
			new CIMProperty<CIMDateTime>(CPN_SCHEDULEDSTARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_SCHEDULEDSTARTTIME)),
			new CIMProperty<CIMDateTime>(CPN_STARTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTTIME)),
			new CIMProperty<CIMDateTime>(CPN_ELAPSEDTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_ELAPSEDTIME)),
			new CIMProperty<UnsignedInteger32>(CPN_JOBRUNTIMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_JOBRUNTIMES)),
			new CIMProperty<UnsignedInteger8>(CPN_RUNMONTH, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_RUNMONTH)),
			new CIMProperty<Byte>(CPN_RUNDAY, CIMDataType.SINT8_T, getByteValue(pInstance, CPN_RUNDAY)),
			new CIMProperty<Byte>(CPN_RUNDAYOFWEEK, CIMDataType.SINT8_T, getByteValue(pInstance, CPN_RUNDAYOFWEEK)),
			new CIMProperty<CIMDateTime>(CPN_RUNSTARTINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_RUNSTARTINTERVAL)),
			new CIMProperty<UnsignedInteger16>(CPN_LOCALORUTCTIME, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LOCALORUTCTIME)),
			new CIMProperty<CIMDateTime>(CPN_UNTILTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_UNTILTIME)),
			new CIMProperty<UnsignedInteger32>(CPN_PRIORITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_PRIORITY)),
			new CIMProperty<UnsignedInteger16>(CPN_PERCENTCOMPLETE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCENTCOMPLETE)),
			new CIMProperty<Boolean>(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DELETEONCOMPLETION)),
			new CIMProperty<UnsignedInteger16>(CPN_ERRORCODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORCODE)),
			new CIMProperty<UnsignedInteger16>(CPN_RECOVERYACTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RECOVERYACTION)),
			new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_MIMETYPES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_MIMETYPES)),
			new CIMProperty<String[]>(CPN_REQUIREDJOBSHEETS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_REQUIREDJOBSHEETS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	    };
	// deriveInstance yields a new instance from pInstance with these typed properties in place of
	// the delivered ones; pInstance itself is left as it was. Properties not in propList, such as
	// the scalar strings, carry over unchanged.
	CIMInstance tempInst = pInstance.deriveInstance(propList);	
	
	// Keys are read as strings, so a key property missing from the delivered instance becomes a
	// key with a null value in the new path rather than being dropped.
	CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_QUEUECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_QUEUECREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_QUEUENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_QUEUENAME)),
			new CIMProperty<String>(CPN_JOBID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_JOBID))
	};
	// Only the delivered path's scheme, host, port, namespace, class name and XML schema name are
	// reused; its own keys are discarded.
	CIMObjectPath op = pInstance.getObjectPath();	
	// The new path carries exactly the five keys in mKeys order, so later calls that use the
	// stored instance's path, such as killJob, address the job by these values.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
			op.getObjectName(), keyProps, op.getXmlSchemaName());
	// The order matters: the properties are replaced first and the path is attached second, so the
	// stored instance has both the typed values and the rebuilt path.
	setCIMInstance(tempInst.deriveInstance(derivedOP));	
  }
	
	  
  /**
   * Returns null when the property is absent. A present value that is not a String fails the cast
   * inside the try, prints a stack trace and also yields null; for example, an UnsignedInteger32
   * value is not turned into its text.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName){
	  String propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  try {
			  propertyValue = (String)property.getValue();
		  } catch (Throwable th) {
			th.printStackTrace();
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * Conversion pattern shared by the numeric helpers below: an already typed value is returned as
   * is; otherwise the value is cast to String and parsed. For example, "42" becomes 42, while
   * "-1", "abc" or a null value throws inside the try, prints a stack trace and leaves the result
   * null.
   */
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
	  UnsignedInteger32 propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof UnsignedInteger32){
			  propertyValue = (UnsignedInteger32)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  // UnsignedInteger32 accepts 0 to 4294967295, so "4294967296" fails here and the
				  // property is stored as null.
				  propertyValue = new UnsignedInteger32(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * Same pattern for UINT16, range 0 to 65535. For example, "70000" fails to parse and gives null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
	  UnsignedInteger16 propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof UnsignedInteger16){
			  propertyValue = (UnsignedInteger16)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  propertyValue = new UnsignedInteger16(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * Accepts three delivered shapes: an already typed array, a String array parsed element by
   * element, or a single String wrapped into a one-element array. A missing property gives null.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
	  UnsignedInteger16[] propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof UnsignedInteger16[]){
			  propertyValue = (UnsignedInteger16[])property.getValue();
		  }else{
			  try {
				  // Checked before casting, so a String array is never mistaken for the
				  // single-string case below.
				  if(property.getValue() instanceof String[]){
					  String[] strValueArr = (String[])property.getValue();
					  if(strValueArr != null){
						  // A failing element is caught and the result is null. For example, {"2",
						  // "x", "5"} becomes null.
						  propertyValue = new UnsignedInteger16[strValueArr.length];
						  for(int ndx=0; ndx < propertyValue.length; ndx++){
							  propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						  }
					  }				  
				  }else{
					  // A scalar value is wrapped into a one-element array, so "2" becomes [2]. A
					  // value that fails to parse, including a null one, comes back as null.
					  String strValue = (String)property.getValue();
					  // Any other value type, such as an Integer, fails the String cast above and
					  // lands in the catch, which makes the result null.
					  propertyValue = new UnsignedInteger16[1];
					  propertyValue[0] = new UnsignedInteger16(strValue);
				  }
			  } catch (Throwable th) {
				th.printStackTrace();
				// The array was allocated before the loop, so without this reset a partly filled
				// array with trailing null elements would be returned after a bad element.
				propertyValue = null;
			  }
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * The delivered string must be a CIM absolute date-time; a string in interval form, or any other
   * text, fails and the property is stored as null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
	  CIMDateTimeAbsolute propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof CIMDateTimeAbsolute){
			  propertyValue = (CIMDateTimeAbsolute)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  propertyValue = new CIMDateTimeAbsolute(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }

  /**
   * Same rule for date-time intervals. The string must be in the CIM interval form; otherwise the
   * result is null after a stack trace.
   */
  private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
	  CIMDateTimeInterval propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof CIMDateTimeInterval){
			  propertyValue = (CIMDateTimeInterval)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  // A CIM interval string ends with a colon where an absolute one ends with a UTC
				  // offset, so an absolute value sent for an interval property fails here and
				  // becomes null.
				  propertyValue = new CIMDateTimeInterval(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * Same pattern for UINT8, range 0 to 255. For example, "255" parses and "256" gives null.
   */
  private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){
	  UnsignedInteger8 propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof UnsignedInteger8){
			  propertyValue = (UnsignedInteger8)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  propertyValue = new UnsignedInteger8(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  
  /**
   * Byte parses decimal text from -128 to 127. For example, "-1" gives -1, while "200" throws
   * NumberFormatException, which is caught and leaves null.
   */
  private Byte getByteValue(CIMInstance pInstance, String pPropName){
	  Byte propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof Byte){
			  propertyValue = (Byte)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  propertyValue = new Byte(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
	  Boolean propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
		  if(property.getValue() instanceof Boolean){
			  propertyValue = (Boolean)property.getValue();
		  }else{
			  try {
				  String strValue = (String)property.getValue();
				  // Boolean parsing never throws. "true" in any letter case gives true, and every
				  // other string gives false. A present property with no value ends up null.
				  propertyValue = (null == strValue) ? null : new Boolean(strValue);
			  } catch (Throwable th) {
				th.printStackTrace();
			  }
		  }
	  }
	  return propertyValue;
  }
  	

  /**
   * Runs on the object path of the instance stored at call time, which for WS-Man clients is the
   * path rebuilt by typeConversion. The method's return value is cast to UnsignedInteger32 and
   * returned.
   */
  public UnsignedInteger32 killJob(Boolean pDeleteOnKill)
    throws WBEMException
    {
      
      try
      {
        // The flag goes into the single DeleteOnKill argument exactly as given, typed as BOOLEAN.
        CIMArgument<?> inParams[] = { new CIMArgument<Boolean>("DeleteOnKill", CIMDataType.BOOLEAN_T, pDeleteOnKill) };
        // No array is passed for output arguments, so any that the server returns are not read
        // here; only the return value reaches the caller.
        CIMArgument<?> outParams[] = null;

        // -- Invoke the method through the WBEM client
        Object obj = null;
        {
          // The call uses mCimInstance's current path, so replacing the stored instance before
          // calling changes which job is addressed.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "KillJob", inParams, outParams);
        }
        
        // Return the method's return value
        return (UnsignedInteger32) obj;
      }
      catch(Throwable t)
      {

        // Every Throwable ends up here, including a WBEMException from the call and a
        // ClassCastException when the return value is not an UnsignedInteger32. Callers therefore
        // see only CIM_ERR_FAILED, whatever the cause.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
    }


}
