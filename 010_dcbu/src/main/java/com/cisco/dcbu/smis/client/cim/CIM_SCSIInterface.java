/*
 * Declares the property accessors for one SCSI connection object: two CIMObjectPath ends,
 * Antecedent and Dependent, plus timeouts, retry counts, identifiers, queue depths, reset
 * counters, access settings and negotiated link values. No order of calls is required; each setter
 * stands alone and declares the unchecked IllegalArgumentException. Apart from what
 * CIMBaseInterface supplies, the interface declares no operations beyond these accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_SCSIInterface  extends CIMBaseInterface{
/**
   * This object represents the interface between a SCSI initiator port
   * and a SCSI target. This is a logical connection that may or may not have binding
   * underneath the initiator and target port.
   * 
   * @alias: "CIM_SCSIInterface"
   */

  

  String getClassVersion();

  

  String[] getKeyPropertyNames();

  

  /**
   * Antecedent and Dependent are the two ends of the link and are stored as object paths, so a
   * caller gets key values identifying each end, not the end objects themselves.
   */
  void setAntecedent(CIMObjectPath iAntecedent) throws IllegalArgumentException;

  
  CIMObjectPath getAntecedent();

  

  void setSCSITimeouts(UnsignedInteger32 iSCSITimeouts) throws IllegalArgumentException;

  

  UnsignedInteger32 getSCSITimeouts();

  

  void setSCSIRetries(UnsignedInteger32 iSCSIRetries) throws IllegalArgumentException;

  

  UnsignedInteger32 getSCSIRetries();

  

  void setInitiatorId(UnsignedInteger32 iInitiatorId) throws IllegalArgumentException;

  

  UnsignedInteger32 getInitiatorId();

  

  void setTargetId(UnsignedInteger32 iTargetId) throws IllegalArgumentException;

  

  UnsignedInteger32 getTargetId();

  

  /**
   * TargetLUN is the one UnsignedInteger64 identifier here, so it can exceed the 0 to 4294967295
   * range of InitiatorId and TargetId; a value such as 2^40 fits here but would not fit those.
   */
  void setTargetLUN(UnsignedInteger64 iTargetLUN) throws IllegalArgumentException;

  

  UnsignedInteger64 getTargetLUN();

  

  void setSCSIReservation(UnsignedInteger16 iSCSIReservation) throws IllegalArgumentException;

  

  UnsignedInteger16 getSCSIReservation();

  

  void setSCSISignal(UnsignedInteger16 iSCSISignal) throws IllegalArgumentException;

  

  UnsignedInteger16 getSCSISignal();

  

  void setMaxQueueDepth(UnsignedInteger32 iMaxQueueDepth) throws IllegalArgumentException;

  

  UnsignedInteger32 getMaxQueueDepth();

  

  void setQueueDepthLimit(UnsignedInteger32 iQueueDepthLimit)
          throws IllegalArgumentException;

  

  UnsignedInteger32 getQueueDepthLimit();

  

  void setDependent(CIMObjectPath iDependent) throws IllegalArgumentException;

  
  CIMObjectPath getDependent();

  

  void setAccessState(UnsignedInteger16 iAccessState) throws IllegalArgumentException;

  

  UnsignedInteger16 getAccessState();

  

  /**
   * CIMDateTime can hold either an absolute time stamp or an interval, and the signature does not
   * say which one an implementation expects here.
   */
  void setTimeOfDeviceReset(CIMDateTime iTimeOfDeviceReset) throws IllegalArgumentException;

  

  CIMDateTime getTimeOfDeviceReset();

  

  /**
   * The reset counters are UnsignedInteger32, so they range from 0 to 4294967295 and cannot be
   * negative.
   */
  void setNumberOfHardResets(UnsignedInteger32 iNumberOfHardResets)
          throws IllegalArgumentException;

  

  UnsignedInteger32 getNumberOfHardResets();

  

  void setNumberOfSoftResets(UnsignedInteger32 iNumberOfSoftResets)
          throws IllegalArgumentException;

  

  UnsignedInteger32 getNumberOfSoftResets();

  

  void setDeviceNumber(String iDeviceNumber) throws IllegalArgumentException;

  

  String getDeviceNumber();

  

  void setAccessMode(UnsignedInteger16 iAccessMode) throws IllegalArgumentException;

  

  UnsignedInteger16 getAccessMode();

  

  void setAccessPriority(UnsignedInteger16 iAccessPriority)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getAccessPriority();

  

  void setNegotiatedSpeed(UnsignedInteger64 iNegotiatedSpeed)
          throws IllegalArgumentException;

  

  UnsignedInteger64 getNegotiatedSpeed();

  

  void setNegotiatedDataWidth(UnsignedInteger32 iNegotiatedDataWidth)
          throws IllegalArgumentException;

  
  UnsignedInteger32 getNegotiatedDataWidth();
  

}
