package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

/**
A concrete class for Job.
*/

public interface CIM_ConcreteJob extends CIMBaseInterface {

   /**
    * Numeric properties use the javax.cim unsigned wrappers, whose constructors reject values
    * outside the unsigned range. A range error therefore surfaces when the argument is built,
    * before any setter runs. RunDay and RunDayOfWeek are signed Byte, unlike RunMonth's
    * UnsignedInteger8, so negative values can be represented there. CIMDateTime covers both
    * absolute points and intervals. The static type of each time property does not say which one
    * applies, so the caller picks the subclass.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setInstanceID(String instanceID) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getInstanceID();

   /**
   * @throws IllegalArgumentException
   */
   void setName(String name) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getName();

   /**
   * @throws IllegalArgumentException
   */
   void setJobState(UnsignedInteger16 jobState) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getJobState();

   /**
   * @throws IllegalArgumentException
   */
   void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getTimeOfLastStateChange();

   /**
   * @throws IllegalArgumentException
   */
   void setTimeBeforeRemoval(CIMDateTime timeBeforeRemoval) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getTimeBeforeRemoval();

   /**
   * @throws IllegalArgumentException
   */
   void setJobStatus(String jobStatus) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getJobStatus();

   /**
   * @throws IllegalArgumentException
   */
   void setTimeSubmitted(CIMDateTime timeSubmitted) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getTimeSubmitted();

   /**
   * @throws IllegalArgumentException
   */
   void setScheduledStartTime(CIMDateTime scheduledStartTime) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getScheduledStartTime();

   /**
   * @throws IllegalArgumentException
   */
   void setStartTime(CIMDateTime startTime) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getStartTime();

   /**
   * @throws IllegalArgumentException
   */
   void setElapsedTime(CIMDateTime elapsedTime) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getElapsedTime();

   /**
   * @throws IllegalArgumentException
   */
   void setJobRunTimes(UnsignedInteger32 jobRunTimes) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger32 getJobRunTimes();

   /**
   * @throws IllegalArgumentException
   */
   void setRunMonth(UnsignedInteger8 runMonth) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger8 getRunMonth();

   /**
   * @throws IllegalArgumentException
   */
   void setRunDay(Byte runDay) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   Byte getRunDay();

   /**
   * @throws IllegalArgumentException
   */
   void setRunDayOfWeek(Byte runDayOfWeek) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   Byte getRunDayOfWeek();

   /**
   * @throws IllegalArgumentException
   */
   void setRunStartInterval(CIMDateTime runStartInterval) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getRunStartInterval();

   /**
   * @throws IllegalArgumentException
   */
   void setLocalOrUtcTime(UnsignedInteger16 localOrUtcTime) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getLocalOrUtcTime();

   /**
   * @throws IllegalArgumentException
   */
   void setUntilTime(CIMDateTime untilTime) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getUntilTime();

   /**
   * @throws IllegalArgumentException
   */
   void setNotify(String notify) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getNotify();

   /**
   * @throws IllegalArgumentException
   */
   void setOwner(String owner) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getOwner();

   /**
   * @throws IllegalArgumentException
   */
   void setPriority(UnsignedInteger32 priority) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger32 getPriority();

   /**
   * @throws IllegalArgumentException
   */
   void setPercentComplete(UnsignedInteger16 percentComplete) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getPercentComplete();

   /**
   * @throws IllegalArgumentException
   */
   void setDeleteOnCompletion(Boolean deleteOnCompletion) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   Boolean getDeleteOnCompletion();

   /**
   * @throws IllegalArgumentException
   */
   void setErrorCode(UnsignedInteger16 errorCode) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getErrorCode();

   /**
   * @throws IllegalArgumentException
   */
   void setErrorDescription(String errorDescription) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getErrorDescription();

   /**
   * @throws IllegalArgumentException
   */
   void setRecoveryAction(UnsignedInteger16 recoveryAction) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getRecoveryAction();

   /**
   * @throws IllegalArgumentException
   */
   void setOtherRecoveryAction(String otherRecoveryAction) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getOtherRecoveryAction();

   /**
   * @throws IllegalArgumentException
   */
   void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMDateTime getInstallDate();

   /**
   * @throws IllegalArgumentException
   */
   void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16[] getOperationalStatus();

   /**
   * @throws IllegalArgumentException
   */
   void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String[] getStatusDescriptions();

   /**
   * @throws IllegalArgumentException
   */
   void setStatus(String status) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getStatus();

   /**
   * @throws IllegalArgumentException
   */
   void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getHealthState();

   /**
   * @throws IllegalArgumentException
   */
   void setCaption(String caption) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getCaption();

   /**
   * @throws IllegalArgumentException
   */
   void setDescription(String description) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getDescription();

   /**
   * @throws IllegalArgumentException
   */
   void setElementName(String elementName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getElementName();

   /**
    * Invokes RequestStateChange on this job. The UnsignedInteger32 is the method's own result
    * code. WBEMException reports failure of the call itself, so callers check the code as well as
    * catching the exception. Unlike the service variants, this one takes no managedElement
    * reference, only the requested state and timeoutPeriod.
    */
   UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,  CIMDateTime timeoutPeriod)
      throws javax.wbem.WBEMException;

   /**
    * Invokes KillJob. The deleteOnCompletion argument is a method parameter. It is separate from
    * the DeleteOnCompletion property handled by setDeleteOnCompletion and getDeleteOnCompletion.
    */
   UnsignedInteger32 killJob(Boolean deleteOnCompletion)
      throws javax.wbem.WBEMException;

}
