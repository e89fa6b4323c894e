package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Interface for CIM_PrintJob class/instance.
 * 
 */
public interface CIM_PrintJob extends CIMBaseInterface {
  
  /**
   * Get the version number of this class.
   * smis.mof Qualifier.
   *
   */
  public String getClassVersion();
  
  /**
   * Get name of Key properties for this class.
   */
  public String[] getKeyPropertyNames();
  
  /**
   * The scoping system's CreationClassName. smis.mof 383
   *
   */
  void setSystemCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * Read together with getSystemName, getQueueCreationClassName and getQueueName: the four values
   * name the queue and the system that scope this job.
   */
  public String getSystemCreationClassName();
  
  /**
   * The scoping system's Name. smis.mof 384
   *
   */
  void setSystemName(String newInst) throws IllegalArgumentException;
  
  /**
   * Only meaningful paired with getSystemCreationClassName; the same system name under another
   * creation class is a different scope.
   */
  public String getSystemName();
  
  /**
   * The scoping Print Queue's CreationClassName. smis.mof 385
   *
   */
  void setQueueCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * A queue name alone does not pin down the queue without this class name, in the same way the
   * system pair works.
   */
  public String getQueueCreationClassName();
  
  /**
   * The scoping Print Queue's name. smis.mof 386
   *
   */
  void setQueueName(String newInst) throws IllegalArgumentException;
  
  /**
   * Names the queue inside the scoping system, not globally, so the same queue name may recur on
   * another system.
   */
  public String getQueueName();
  
  /**
   * The status of the Job. smis.mof 387
   *
   */
  void setJobStatus(String newInst) throws IllegalArgumentException;
  
  /**
   * Free-text form of the job state; getPrintJobStatus gives the state as a number, which is
   * steadier to compare than wording.
   */
  public String getJobStatus();
  
  /**
   * The Job's ID. smis.mof 388
   *
   */
  void setJobID(String newInst) throws IllegalArgumentException;
  
  /**
   * Read with the queue and system scoping values; an ID on its own does not say which queue it
   * came from.
   */
  public String getJobID();
  
  /**
   * Scheduling information (like First, Last, Hold, NoHold) for the 
   * PrintJob. smis.mof 389
   *
   */
  void setSchedulingInformation(String newInst) throws IllegalArgumentException;
  
  /**
   * Holds words such as First, Last, Hold or NoHold as plain text, so any check on it is a string
   * comparison.
   */
  public String getSchedulingInformation();
  
  /**
   * The size, in bytes, of the Job. smis.mof 390
   *
   */
  void setJobSize(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * In bytes as a 32-bit unsigned value, so the largest size it can hold is 4294967295 bytes, just
   * under 4 GiB.
   */
  public UnsignedInteger32 getJobSize();
  
  /**
   * Indicates the language as defined in the PrintJob object. smis.mof 391
   *
   */
  void setLanguage(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Uses the same numeric codes as the print service's getLanguagesSupported, so support is
   * checked by value.
   */
  public UnsignedInteger16 getLanguage();
  
  /**
   * Information as to the mime types supported by the PrintJob. smis.mof 392
   *
   */
  void setMimeTypes(String[] newInst) throws IllegalArgumentException;
  
  /**
   * A job may list several MIME types; check each against the print service's
   * getMimeTypesSupported.
   */
  public String[] getMimeTypes();
  
  /**
   * Print Media Type to be used by the job. smis.mof 393
   *
   */
  void setRequiredPaperType(String newInst) throws IllegalArgumentException;
  
  /**
   * Matched against the print service's getPaperTypesAvailable; paper types are free text, so the
   * match is by string.
   */
  public String getRequiredPaperType();
  
  /**
   * Information as to the requested finishing options. smis.mof 394
   *
   */
  void setFinishing(UnsignedInteger16[] newInst) throws IllegalArgumentException;
  
  /**
   * An array of numeric finishing codes, so several options can be requested at once.
   */
  public UnsignedInteger16[] getFinishing();
  
  /**
   * The number of copies requested. smis.mof 395
   *
   */
  void setCopies(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * Unsigned 32-bit, so the copy count is never negative.
   */
  public UnsignedInteger32 getCopies();
  
  /**
   * Horizontal resolution of the document. Valued 0 if unknown. 
   * smis.mof 396
   *
   */
  void setHorizontalResolution(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * Zero means unknown, not zero dots; check for 0 before dividing by or scaling with this value.
   */
  public UnsignedInteger32 getHorizontalResolution();
  
  /**
   * Vertical resolution of the document. Valued 0, if unknown. 
   * smis.mof 397
   *
   */
  void setVerticalResolution(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * Same rule as the horizontal value: 0 means unknown, so a pair such as 600 by 0 has a known
   * width only.
   */
  public UnsignedInteger32 getVerticalResolution();
  
  /**
   * Client requested character set for returned data. smis.mof 398
   *
   */
  void setCharSet(String newInst) throws IllegalArgumentException;
  
  public String getCharSet();
  
  /**
   * Client requested natural language for returned data. smis.mof 399
   *
   */
  void setNaturalLanguage(String newInst) throws IllegalArgumentException;
  
  public String getNaturalLanguage();
  
  /**
   * Client requested number of print-stream pages to impose upon 
   * a single side of an instance of a medium. smis.mof 400
   *
   */
  void setNumberUp(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * For example, a value of 4 puts four pages on each side, so an 8-page document needs 2 sides.
   */
  public UnsignedInteger32 getNumberUp();
  
  /**
   * An integer defining the status of the Job. smis.mof 401
   *
   */
  void setPrintJobStatus(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Numeric counterpart to getJobStatus; prefer it for comparisons since it does not depend on
   * wording.
   */
  public UnsignedInteger16 getPrintJobStatus();
  
  /**
   * Date when job was printed (only valid after completion). 
   * smis.mof 402
   *
   */
  void setTimeCompleted(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * Has no meaning for the job until it has completed.
   */
  public CIMDateTime getTimeCompleted();
  
  /**
   * The old (now deprecated) method of indicating job cover and 
   * trailer sheets. smis.mof 403
   *
   */
  void setRequiredJobSheets(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Kept for the older cover and trailer sheet mechanism; the queue's getAvailableJobSheets lists
   * the sheets it offers.
   */
  public String[] getRequiredJobSheets();
  
  /**
   * Name of the server that submitted this job. smis.mof 404
   *
   */
  void setJobOrigination(String newInst) throws IllegalArgumentException;
  
  public String getJobOrigination();
  
  /**
   * Date the job was submitted. smis.mof 405
   *
   */
  void setTimeSubmitted(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * With getStartTime this gives how long the job waited before it began.
   */
  public CIMDateTime getTimeSubmitted();
  
  /**
   * Indicates that the job is scheduled to be started at some 
   * time in the future. If omitted, the job is started as soon 
   * as possible. A value of all zeros (&apos;00000000000000.000000:000&apos;) 
   * indicates that the service will hold the job indefinitely. 
   * A range of intervals (indicated as: StartTime1-StartTime2) 
   * indicates that the job is to be processed during that interval 
   * range. smis.mof 29, 406
   *
   */
  void setScheduledStartTime(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * The all-zeros hold value is written in interval form, so test for it before treating the
   * result as a point in time.
   */
  public CIMDateTime getScheduledStartTime();
  
  /**
   * Indicates the time when the job actually started. smis.mof 
   * 407
   *
   */
  void setStartTime(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * The actual start, which may be later than getScheduledStartTime.
   */
  public CIMDateTime getStartTime();
  
  /**
   * How much time the job has been running. smis.mof 408
   *
   */
  void setElapsedTime(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * A CIM interval, not a timestamp: for example, 1 hour 30 minutes is written
   * 00000000013000.000000:000 (days, hours, minutes, seconds).
   */
  public CIMDateTime getElapsedTime();
  
  /**
   * Times this job must recur. A value of 0xFFFFFFFFFFFFFFFF 
   * (all 1&apos;s), indicates that this job recurs indefinitely. 
   * smis.mof 409
   *
   */
  void setJobRunTimes(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger32 getJobRunTimes();
  
  /**
   * Bitmap of months to run job. Bit 0 - January, Bit 1 - February, 
   * etc. smis.mof 410
   *
   */
  void setRunMonth(UnsignedInteger8 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger8 getRunMonth();
  
  /**
   * Days of the month to run job. Positive values indicate days 
   * from beginning of month and negative values indicate days 
   * from end of month. For example, -1 indicates last day of 
   * month. smis.mof 411
   *
   */
  void setRunDay(Byte newInst) throws IllegalArgumentException;
  
  /**
   * Signed byte, range -128 to 127, counted by sign: 3 is the third day of the month and -2 the
   * day before the last.
   */
  public Byte getRunDay();
  
  /**
   * Days of week to run job. Positive values indicate days from 
   * beginning of week and negative values indicate days from 
   * end of week. For example, 1 indicates Sunday and -1 indicates 
   * Saturday. smis.mof 412
   *
   */
  void setRunDayOfWeek(Byte newInst) throws IllegalArgumentException;
  
  /**
   * Same signed rule as getRunDay: with 1 as Sunday and -1 as Saturday, 2 is Monday and -2 is
   * Friday.
   */
  public Byte getRunDayOfWeek();
  
  /**
   * The earliest time the Job may be run. Any existing TimeOfDay 
   * requirement (e.g., for the minute when the job is to be initiated) 
   * would be based on the RunStartInterval as a base time. 
   * Note: whether the CIM_Job may be initiated later, based on 
   * time of day and/or day of week, is enabled using the CIM_Schedulable 
   * interface. If this interface is not provided, any such restrictions 
   * on the job&apos;s schedule are to be ignored. (The transient 
   * CIM_JobStatus interface can be used to inform users of this 
   * job&apos;s current schedule.) A value of all zeros (&apos;00000000000000.000000:000&apos;) 
   * in the StartTime indicates that the service will hold the 
   * job indefinitely. smis.mof 413
   *
   */
  void setRunStartInterval(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * Base time for any time-of-day requirement on the job; the all-zeros value here holds the job
   * indefinitely.
   */
  public CIMDateTime getRunStartInterval();
  
  /**
   * Specifies whether time is interpreted as being local or UTC. 
   * smis.mof 136, 414
   *
   */
  void setLocalOrUtcTime(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Decides whether the run start and until times are read as local time or UTC, so read those
   * values together with this one.
   */
  public UnsignedInteger16 getLocalOrUtcTime();
  
  /**
   * Time after which the job is no longer valid; i.e., need not 
   * be processed. If this time has arrived, and processing has 
   * not yet started, the Service should move the Job to a &quot;terminated 
   * errors&quot; state, as defined by the InstalledMachine&apos;s 
   * (or the Job or PrintQueue that the job is submitted to) OperationalStatus, 
   * TransitioningToState, and SupportedMachineStates properties. 
   * If the RunStartInterval does not overlap the UntilTime interval 
   * then this job is not valid and will be treated by this schedule 
   * as if it had expired. A value of all zeros (&apos;00000000000000.000000:000&apos;) 
   * in the StartTime indicates that the service will hold the 
   * job indefinitely. A range of intervals (indicated as: StartTime1-StartTime2) 
   * indicates the Job is to be processed during that interval 
   * range. A null or omitted value is interpreted as meaning 
   * &quot;don&apos;t expire&quot;. smis.mof 29, 415
   *
   */
  void setUntilTime(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * A null result means the job does not expire; a run start interval that does not overlap this
   * time makes the job count as expired.
   */
  public CIMDateTime getUntilTime();
  
  /**
   * Notify is an enum to enable sending a notification to an 
   * information point when the job starts or when it either 
   * successfully completes or completes in error. smis.mof 417
   *
   */
  void setNotify(String newInst) throws IllegalArgumentException;
  
  public String getNotify();
  
  /**
   * Identifies the person who created the job or is responsible 
   * for it. smis.mof 418
   *
   */
  void setOwner(String newInst) throws IllegalArgumentException;
  
  public String getOwner();
  
  /**
   * Job priority relative to other jobs. 0 = Low priority. 
   * This property shall not be supported for AppletExe, BIOSBootSpecification 
   * and Service subclasses. smis.mof 419
   *
   */
  void setPriority(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger32 getPriority();
  
  /**
   * Percentage of job completion at the time this value is requested. 
   * smis.mof 420
   *
   */
  void setPercentComplete(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * A percentage, so meaningful values are 0 to 100 even though the 16-bit type holds up to 65535.
   */
  public UnsignedInteger16 getPercentComplete();
  
  /**
   * Boolean indicating that the job will not be persisted after 
   * completion. All job instances on this or other platforms, 
   * related to, but not directly participating in the operation 
   * of this job, shall in turn not persist automatically upon 
   * completion of that job. smis.mof 421
   *
   */
  void setDeleteOnCompletion(Boolean newInst) throws IllegalArgumentException;
  
  /**
   * When true the job instance is not kept after completion, so a later read of the same job may
   * find nothing.
   */
  public Boolean getDeleteOnCompletion();
  
  /**
   * If the job is in error, the error code will be saved here. 
   * smis.mof 422
   *
   */
  void setErrorCode(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Read together with getErrorDescription, which holds the text when the code is Other.
   */
  public UnsignedInteger16 getErrorCode();
  
  /**
   * Free form string. May be used when an error of &apos;Other&apos; 
   * is the ErrorCode. smis.mof 423
   *
   */
  void setErrorDescription(String newInst) throws IllegalArgumentException;
  
  /**
   * Explains the error only when getErrorCode reports Other; otherwise the text has no defined
   * meaning.
   */
  public String getErrorDescription();
  
  /**
   * Integer enumeration, which indicates what action is recommended 
   * in the case where this Job is in an error state. Enumerations 
   * are: &quot;Delete/Resubmit&quot; ... This job should be removed 
   * from the Print Queue, then modified, and possibly resubmitted. 
   * &quot;Modify/Resubmit&quot; ... This job should be modified and 
   * then resubmitted. &quot;Resubmit&quot; ... This job should be 
   * resubmitted without any modification. &quot;Delete&quot; ... This 
   * job should be removed from the Print Queue. &quot;Other&quot; ... 
   * This job should be set up based on the information specified 
   * by a vendor-specific Job Mgmt Policy. smis.mof 29, 424
   *
   */
  void setRecoveryAction(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Numeric action code; when it is 1, getOtherRecoveryAction may hold the extra instructions.
   */
  public UnsignedInteger16 getRecoveryAction();
  
  /**
   * If the &quot;RecoveryAction&quot; property is 1, then this 
   * property may contain a free form string, providing additional 
   * information on what actions to take, or where to go for additional 
   * information on recovering from this particular error condition. 
   * smis.mof 425
   *
   */
  void setOtherRecoveryAction(String newInst) throws IllegalArgumentException;
  
  /**
   * Only read when getRecoveryAction returns 1; for any other code this text has no defined
   * meaning.
   */
  public String getOtherRecoveryAction();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77
   *
   */
  void setInstallDate(CIMDateTime newInst) throws IllegalArgumentException;
  
  public CIMDateTime getInstallDate();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77
   *
   */
  void setName(String newInst) throws IllegalArgumentException;
  
  public String getName();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77, 34
   *
   */
  void setOperationalStatus(UnsignedInteger16[] newInst) throws IllegalArgumentException;
  
  /**
   * Entries line up by index with getStatusDescriptions: description i explains status i.
   */
  public UnsignedInteger16[] getOperationalStatus();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77, 35
   *
   */
  void setStatusDescriptions(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Index-matched to getOperationalStatus, so keep both arrays the same length and order when
   * setting them.
   */
  public String[] getStatusDescriptions();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77
   *
   */
  void setStatus(String newInst) throws IllegalArgumentException;
  
  public String getStatus();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77, 39
   *
   */
  void setHealthState(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger16 getHealthState();
  
  /**
   * (Inherited from ManagedElement) 
   * An instance will be identified uniquely, within the NameSpace, 
   * by combining the identity of the source Namespace with this 
   * identity. A key may be chosen by users or central Namespace 
   * allocation. Or, the key could be chosen by the algorithm used 
   * to define the &quot;SourceInstanceModelKey&quot; (see below) 
   * for WBEM namespaces, which uses keybindings. The &quot;Namespace&quot; 
   * property portion is REQUIRED if the &quot;UtilizesGlobalUid&quot; 
   * flag is true. (Namespace + Uid is defined as the global UID 
   * for this instance.) If the &quot;UtilizesGlobalUid&quot; flag 
   * is true, and if this is a derivative of an instance that is 
   * located in another NameSpace (because its managed system element 
   * subclass is derived from another managed system element instance), 
   * then the &quot;SourceNameSpace&quot; and &quot;SourceInstanceModelKey&quot; 
   * properties must be populated. Otherwise, they must be set 
   * to NULL. In a WBEM namespace, these properties use a path-based 
   * OR (preferably) a substring representation of the model path 
   * of the source instance where: namespacePath = <protocol>://[<host>]/ 
   * [<path>] protocol = &quot;http&quot; | &quot;https&quot; | 
   * &quot;CIMXML&quot; | ... etc. host = TCPAddress [ : port ] 
   * port = (a non-zero, positive integer) path = Path string, 
   * formatted according to protocol rules, for a CIM namespace 
   * within the CIM server. For example, CIM/V2_5 is a path to 
   * a V2.5 CIM namespace (no host or port specified). An example 
   * representation for a complete namespace path: http://203.0.113.1:8080/cimv2/711 
   * When used as a substring representation (preferably lengths 
   * less than 256 chars), an equally acceptable representation 
   * could be: [<root>] :<leftBracket><className> <modelKey1>=<alternativeKey1> 
   * [<modelKey2>=<alternativeKey2> [...]]<rightBracket>[CIM/V2_5] 
   * :Win2K_12345<leftBracket>Win2K_SerialComputerSystem Tag=Win2000Advanced_0012345<rightBracket>[CIM/711] 
   * that is: : Win2K_12345 [Win2K_SerialComputerSystem Tag=Win2000Advanced_0012345] 
   * smis.mof 1-3, 149
   *
   */
  void setInstanceID(String newInst) throws IllegalArgumentException;
  
  /**
   * Prefer the substring form under 256 characters when building this identifier.
   */
  public String getInstanceID();
  
  /**
   * (Inherited from ManagedElement) The Caption property is a 
   * short textual description (one-line string) of the object. 
   * smis.mof 5
   *
   */
  void setCaption(String newInst) throws IllegalArgumentException;
  
  /**
   * A one-line string, so line breaks do not belong in it.
   */
  public String getCaption();
  
  /**
   * (Inherited from ManagedElement) Provides a textual description 
   * of the object. smis.mof 8
   *
   */
  void setDescription(String newInst) throws IllegalArgumentException;
  
  public String getDescription();
  
  /**
   * (Inherited from ManagedElement) The user friendly name for 
   * this instance of Job. In addition, the user friendly name can 
   * be used as an index property for a search of query. (Name does 
   * not have to be unique within a namespace.) smis.mof 10
   *
   */
  void setElementName(String newInst) throws IllegalArgumentException;
  
  /**
   * Not unique within a namespace, so do not use it to look up a single job.
   */
  public String getElementName();
  
  /**
   * Requests that this job be killed.
   *
   */
  public UnsignedInteger32 killJob(
    Boolean deleteOnCompletion
  ) throws WBEMException;
  
  
}
