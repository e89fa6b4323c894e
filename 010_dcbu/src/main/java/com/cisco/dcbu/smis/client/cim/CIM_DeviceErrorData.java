/*
 * Declares a typed client view of device error statistics. It holds five severity counters as
 * UnsignedInteger64, the last error code and its description as strings, three CIMDateTime values
 * for the sampling window, and a resetSelectedStats operation. Counters and times are read and
 * written through paired getters and setters. Only resetSelectedStats declares the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * CIM_DeviceErrorData CIM class.
 * <p>
 * CIM_DeviceErrorData contains statistics for a device, such as the counts and types of errors and the times related
 * to collecting and processing that data.
 * </p>
 *
 */
public interface CIM_DeviceErrorData extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setIndeterminateErrorCount(UnsignedInteger64 indeterminateErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getIndeterminateErrorCount();

   void setCriticalErrorCount(UnsignedInteger64 criticalErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getCriticalErrorCount();

   void setMajorErrorCount(UnsignedInteger64 majorErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getMajorErrorCount();

   void setMinorErrorCount(UnsignedInteger64 minorErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getMinorErrorCount();

   void setWarningCount(UnsignedInteger64 warningCount) throws IllegalArgumentException;

   UnsignedInteger64 getWarningCount();

   /**
    * LastErrorCode is a String here but an UnsignedInteger32 in CIM_DesktopMonitor, so copying the
    * value between the two needs a conversion.
    */
   void setLastErrorCode(String lastErrorCode) throws IllegalArgumentException;

   String getLastErrorCode();

   void setErrorDescription(String errorDescription) throws IllegalArgumentException;

   String getErrorDescription();

   void setInstanceID(String instanceID) throws IllegalArgumentException;

   String getInstanceID();

   void setElementName(String elementName) throws IllegalArgumentException;

   String getElementName();

   /**
    * StartStatisticTime and StatisticTime sit beside SampleInterval, and all three use
    * CIMDateTime, which can carry either a timestamp or an interval.
    */
   void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;

   CIMDateTime getStartStatisticTime();

   void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;

   CIMDateTime getStatisticTime();

   void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

   CIMDateTime getSampleInterval();

   void setCaption(String caption) throws IllegalArgumentException;

   String getCaption();

   void setDescription(String description) throws IllegalArgumentException;

   String getDescription();

   /**
    * Takes statistic names as a String array, so a single call can select several statistics. It
    * returns an UnsignedInteger32 code.
    */
   UnsignedInteger32 resetSelectedStats(String[] selectedStatistics) throws WBEMException;
}
// end-of CIM_DeviceErrorData.java
