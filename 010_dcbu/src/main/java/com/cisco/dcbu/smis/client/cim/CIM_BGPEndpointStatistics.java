/*
 * Declares accessors for per-endpoint BGP counters: updates and total messages in each direction,
 * established transitions and times, and the last error bytes. A sampling window is held as
 * CIMDateTime values. Besides property access there is one operation, resetSelectedStats, and it
 * alone declares the checked WBEMException. Callers therefore handle two failure paths:
 * IllegalArgumentException from setters and WBEMException from the reset.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_BGPEndpointStatistics extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * The traffic counters are UnsignedInteger32 wrappers with no arithmetic operators,
               * so deltas between two samples go through longValue(); for example 4294967290 and 5
               * read as longs differ by 4294967285.
               */
              public void setInUpdates(UnsignedInteger32 inUpdates) throws IllegalArgumentException;

              public UnsignedInteger32 getInUpdates();

              public void setOutUpdates(UnsignedInteger32 outUpdates) throws IllegalArgumentException;

              public UnsignedInteger32 getOutUpdates();

              public void setInTotalMessages(UnsignedInteger32 inTotalMessages) throws IllegalArgumentException;

              public UnsignedInteger32 getInTotalMessages();

              public void setOutTotalMessages(UnsignedInteger32 outTotalMessages) throws IllegalArgumentException;

              public UnsignedInteger32 getOutTotalMessages();

              /**
               * The last error is an array of unsigned bytes rather than one number, so each
               * element stays within 0..255; this interface does not fix the array length.
               */
              public void setLastError(UnsignedInteger8[] lastError) throws IllegalArgumentException;

              public UnsignedInteger8[] getLastError();

              public void setFsmEstablishedTransitions(UnsignedInteger32 fsmEstablishedTransitions) throws IllegalArgumentException;

              public UnsignedInteger32 getFsmEstablishedTransitions();

              public void setFsmEstablishedTime(UnsignedInteger32 fsmEstablishedTime) throws IllegalArgumentException;

              public UnsignedInteger32 getFsmEstablishedTime();

              public void setInUpdateElapsedTime(UnsignedInteger32 inUpdateElapsedTime) throws IllegalArgumentException;

              public UnsignedInteger32 getInUpdateElapsedTime();

              public void setInstanceID(String instanceID) throws IllegalArgumentException;

              public String getInstanceID();

              public void setElementName(String elementName) throws IllegalArgumentException;

              public String getElementName();

              /**
               * CIMDateTime can carry either an absolute timestamp or an interval, so callers
               * reading the start, statistic and sample-interval values must check which form they
               * got before comparing them.
               */
              public void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;

              public CIMDateTime getStartStatisticTime();

              public void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;

              public CIMDateTime getStatisticTime();

              public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

              public CIMDateTime getSampleInterval();

              public void setCaption(String caption) throws IllegalArgumentException;

              public String getCaption();

              public void setDescription(String description) throws IllegalArgumentException;

              public String getDescription();

   /**
    * Takes the names of the properties to reset and returns an unsigned 32-bit value; errors from
    * the WBEM layer arrive as WBEMException instead of IllegalArgumentException.
    */
   public UnsignedInteger32 resetSelectedStats(String[] propertiesToReset)
      throws WBEMException;

}
