package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * The schedule fields are CIMDateTime values, unlike the epoch-millisecond counters in the
 * statistics interfaces. killJob takes a Boolean object for deleteOnKill and returns an
 * UnsignedInteger32 status. A WBEMException means the call itself failed.
 */
public interface CIM_Job extends CIMBaseInterface
{
    public String getClassVersion();

    /**
     * JobStatus is a free-form string that provides human readable information 
     * on the status of the Job. It provides details on the Job's current state, 
     * such as what phase is current, what error recovery is being performed, etc.
     */
    public void setJobStatus( String value ) throws IllegalArgumentException;
    public String getJobStatus();

    public void setTimeSubmitted( CIMDateTime value ) throws IllegalArgumentException;
    /**
     * TimeSubmitted, ScheduledStartTime and StartTime are points in time. ElapsedTime, below, is a
     * span since the start.
     */
    public CIMDateTime getTimeSubmitted();

    /**
     * ScheduledStartTime indicates the earliest time that this Job may begin 
     * execution.
     */
    public void setScheduledStartTime( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getScheduledStartTime();

    /**
     * StartTime indicates the time at which the Job started executing.
     */
    public void setStartTime( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getStartTime();

    /**
     * ElapsedTime indicates the elapsed time since this Job started its execution.
     */
    public void setElapsedTime( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getElapsedTime();

    /**
     * JobRunTimes indicates the number of times to execute the Job. Note that 
     * in the interval between Jobs, the Job shall exist in the 
     * "ServiceMode: Stopped" state.
     * the property value should be "unsigned int"
     */
    public void setJobRunTimes( UnsignedInteger32 value ) throws IllegalArgumentException;
    /**
     * JobRunTimes is UnsignedInteger32, so it holds 0 to 4294967295 and no negative counts.
     */
    public UnsignedInteger32 getJobRunTimes();

    /**
     * RunMonth indicates the month in which the Job will execute.
     */
    public void setRunMonth( UnsignedInteger8 value ) throws IllegalArgumentException;
    /**
     * UnsignedInteger8 holds 0 to 255, so the type alone does not limit RunMonth to real months.
     */
    public UnsignedInteger8 getRunMonth();

    /**
     * RunDay indicates the day in the month in which the Job will execute.
     */
    public void setRunDay( Byte value ) throws IllegalArgumentException;
    /**
     * RunDay is a signed Byte from -128 to 127, so negative values fit. It is not to be combined
     * with RunDayOfWeek.
     */
    public Byte getRunDay();

    /**
     * RunDayOfWeek indicates the day in the week in which the Job will execute. 
     * If 1 through 7 is specified, it indicates the day in the week (Sunday =1) 
     * on which to run. If -7 through -1 is specified, it indicates the last (or 
     * nth) day in the week on which to run. RunDayOfWeek can't be used with the 
     * RunDay property.
     */
    public void setRunDayOfWeek( Byte value ) throws IllegalArgumentException;
    /**
     * A signed Byte is used so -7 to -1 can be stored. With Sunday = 1, a value of 2 means Monday.
     */
    public Byte getRunDayOfWeek();

    /**
     * RunStartInterval indicates the time interval between the start of two 
     * execution cycles.
     */
    public void setRunStartInterval( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getRunStartInterval();

    /**
     * The LocalOrUtcTime property indicates whether the times initially specified 
     * in this TimedJob (e.g., the values of the ScheduledStartTime, RunMonth, 
     * RunDay, RunDayofWeek, and UntilTime properties) are in local time or UTC 
     * time (Coordinated Universal Time).
     */
    public void setLocalOrUtcTime( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * LocalOrUtcTime changes how the listed schedule fields are read. Set it in the same update as
     * those fields, or the times shift between local and UTC.
     */
    public UnsignedInteger16 getLocalOrUtcTime();

    public void setUntilTime( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getUntilTime();

    /**
     * When Notify is enabled, the JobControl object is notified on completion 
     * or failure of the Job in order to provide information on the Job results.
     */
    public void setNotify( String value ) throws IllegalArgumentException;
    public String getNotify();

    /**
     * The Owner property is required.  It contains a string representing the 
     * owner of the Job.
     */
    public void setOwner( String value ) throws IllegalArgumentException;
    public String getOwner();

    /**
     * The Priority property is a non-negative integer indicating the urgency 
     * or importance of execution of the Job. Zero is the lowest priority.
     */
    public void setPriority( UnsignedInteger32 value ) throws IllegalArgumentException;
    /**
     * Priority is UnsignedInteger32, so it cannot go negative. 0 is the least urgent, and larger
     * values are more urgent.
     */
    public UnsignedInteger32 getPriority();

    /**
     * PercentComplete shows the progress of the Job as a percentage (0 to 100).
     * the property value should be "unsigned int"
     */
    public void setPercentComplete( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * UnsignedInteger16 accepts up to 65535, so the type does not enforce the 0 to 100 range. For
     * example, 50 means half done.
     */
    public UnsignedInteger16 getPercentComplete();

    /**
     * When DeleteOnCompletion is true, the Job should be deleted by the Job 
     * Service when it terminates. This property must be ignored if 
     * RunStartInterval is not null.
     */
    public void setDeleteOnCompletion( Boolean value ) throws IllegalArgumentException;
    /**
     * Because this flag is ignored when RunStartInterval is set, a recurring Job is not removed by
     * it.
     */
    public Boolean getDeleteOnCompletion();

    /**
     * ErrorCode contains the completion status code of the Job.
     * the property value should be "unsigned int"
     */
    public void setErrorCode( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * ErrorCode is an UnsignedInteger16 from 0 to 65535. ErrorDescription, below, gives the
     * matching text where available.
     */
    public UnsignedInteger16 getErrorCode();

    /**
     * The ErrorDescription property contains a free form string providing 
     * more information related to the error status of the Job, if such is 
     * available.
     */
    public void setErrorDescription( String value ) throws IllegalArgumentException;
    public String getErrorDescription();

    /**
     * The RecoveryAction property is an enumerated value specifying what 
     * should be done with the Job after intervention is required. A model 
     * client who knows about the semantics of the Job may carry out the 
     * recovery action indicated by this property. 
     * "None" - No recovery is necessary. 
     * "Rerun the Service after fixing the error" - Re-execute the Job 
     *      (ServiceMode=Start) after correcting the problem that caused 
     *      the error (perhaps indicated by the ErrorCode or ErrorDescription). 
     * "Do not rerun the Job. Escalate" - Notify an administrator of the problem 
     *      so that they can resolve it. 
     * "Other" - Refer to OtherRecoveryAction property for the recovery action.
     */
    public void setRecoveryAction( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * When choosing Other, set OtherRecoveryAction in the same update so the required text is
     * present.
     */
    public UnsignedInteger16 getRecoveryAction();

    /**
     * The specific details of the Job's RecoveryAction. This property MUST have 
     * a value when RecoveryAction = "Other".
     */
    public void setOtherRecoveryAction( String value ) throws IllegalArgumentException;
    public String getOtherRecoveryAction();

    public void setInstallDate( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    /**
     * The inherited CreationClassName, and Name attributes make up the key for the object
     */
    public void setName( String value ) throws IllegalArgumentException;
    public String getName();

    public void setOperationalStatus( UnsignedInteger16 value[] ) throws IllegalArgumentException;
    /**
     * StatusDescriptions entries line up with OperationalStatus entries by index. Keep both arrays
     * in the same order and length.
     */
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions( String value[] ) throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus( String value ) throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState( UnsignedInteger16 value ) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    /**
     * * * * CIM_ManagedElement extensions  * * *
     */
    public void setInstanceID( String value ) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption( String value ) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription( String value ) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName( String value ) throws IllegalArgumentException;
    public String getElementName();

    /**
     * Kill a job
     */
    public UnsignedInteger32 killJob( Boolean deleteOnKill ) throws WBEMException;

}
