/*
 * Declares accessors for a block storage statistics record: an element-type code, many
 * UnsignedInteger64 counters for I/O counts, kilobytes moved, hit counts and time counters, and
 * the times that bound a sample. Each property has a getter and a setter that declares the
 * unchecked IllegalArgumentException. The one operation, resetSelectedStats, returns an
 * UnsignedInteger32 code and throws the checked WBEMException. The interface relates none of the
 * counters to each other, so totals and read/write splits are not checked against one another.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public abstract interface CIM_BlockStorageStatisticalData extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * The element type is an UnsignedInteger16, limited to 0 through 65535, unlike the 64-bit
   * counters that follow.
   */
  public abstract void setElementType(UnsignedInteger16 elementType)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getElementType();

  /**
   * UnsignedInteger64 spans 0 to 2^64 - 1, wider than a Java long, so converting a counter to long
   * can overflow for values above 9223372036854775807.
   */
  public abstract void setTotalIOs(UnsignedInteger64 totalIOs)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getTotalIOs();

  public abstract void setKBytesTransferred(UnsignedInteger64 kBytesTransferred)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getKBytesTransferred();

  public abstract void setKBytesWritten(UnsignedInteger64 kBytesWritten)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getKBytesWritten();

  /**
   * Time counters share the UnsignedInteger64 type with the I/O counts; the unit of each counter
   * is not stated by these declarations.
   */
  public abstract void setIOTimeCounter(UnsignedInteger64 ioTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getIOTimeCounter();

  public abstract void setReadIOs(UnsignedInteger64 readIOs)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getReadIOs();

  /**
   * Hit counts are separate properties from the total reads, and nothing here requires readHitIOs
   * to stay at or below readIOs.
   */
  public abstract void setReadHitIOs(UnsignedInteger64 readHitIOs)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getReadHitIOs();

  public abstract void setReadIOTimeCounter(UnsignedInteger64 readIOTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getReadIOTimeCounter();

  public abstract void setReadHitIOTimeCounter(UnsignedInteger64 readHitIOTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getReadHitIOTimeCounter();

  public abstract void setKBytesRead(UnsignedInteger64 kBytesRead)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getKBytesRead();

  public abstract void setWriteIOs(UnsignedInteger64 writeIOs)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getWriteIOs();

  public abstract void setWriteHitIOs(UnsignedInteger64 writeHitIOs)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getWriteHitIOs();

  public abstract void setWriteIOTimeCounter(UnsignedInteger64 writeIOTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getWriteIOTimeCounter();

  public abstract void setWriteHitIOTimeCounter(UnsignedInteger64 writeHitIOTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getWriteHitIOTimeCounter();

  public abstract void setIdleTimeCounter(UnsignedInteger64 idleTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getIdleTimeCounter();

  /**
   * maintOp and maintTimeCounter use the same UnsignedInteger64 type as the I/O counters.
   */
  public abstract void setMaintOp(UnsignedInteger64 maintOp)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getMaintOp();

  public abstract void setMaintTimeCounter(UnsignedInteger64 maintTimeCounter)
    throws IllegalArgumentException;

  public abstract UnsignedInteger64 getMaintTimeCounter();

  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;

  public abstract String getInstanceID();

  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;

  public abstract String getElementName();

  /**
   * startStatisticTime, statisticTime and sampleInterval all use CIMDateTime, which can hold an
   * absolute time or an interval; no order between the two times is checked here.
   */
  public abstract void setStartStatisticTime(CIMDateTime startStatisticTime)
    throws IllegalArgumentException;

  public abstract CIMDateTime getStartStatisticTime();

  public abstract void setStatisticTime(CIMDateTime statisticTime)
    throws IllegalArgumentException;

  public abstract CIMDateTime getStatisticTime();

  public abstract void setSampleInterval(CIMDateTime sampleInterval)
    throws IllegalArgumentException;

  public abstract CIMDateTime getSampleInterval();

  public abstract void setCaption(String caption)
    throws IllegalArgumentException;

  public abstract String getCaption();

  public abstract void setDescription(String description)
    throws IllegalArgumentException;

  public abstract String getDescription();

  /**
   * Takes the names of the statistics to reset as a String array and returns only an
   * UnsignedInteger32 code; the effect of an empty array is not fixed by this declaration.
   */
  public abstract UnsignedInteger32 resetSelectedStats(String[] selectedStatistics)
    throws WBEMException;
}
