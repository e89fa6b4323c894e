/*
 * Declares accessors for one set of Ethernet traffic and error counters, plus the time properties
 * that bound the sample. Counter widths differ by kind: the packet and byte totals are
 * UnsignedInteger64, and every error and collision count is UnsignedInteger32. resetSelectedStats
 * is the only operation, and it alone declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_EthernetPortStatistics extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  /**
   * UnsignedInteger64 can exceed Long.MAX_VALUE, so bigIntegerValue() reads these totals without
   * wrapping. The same applies to PacketsReceived, BytesTransmitted and BytesReceived.
   */
  void setPacketsTransmitted(UnsignedInteger64 packetsTransmitted)
      throws IllegalArgumentException;

  UnsignedInteger64 getPacketsTransmitted();

  void setPacketsReceived(UnsignedInteger64 packetsReceived) throws IllegalArgumentException;

  UnsignedInteger64 getPacketsReceived();

  /**
   * The error counts are 32-bit, so their ceiling is 4294967295. To read them without a sign flip,
   * use longValue() rather than intValue(), because intValue() turns 3000000000 into a negative
   * number.
   */
  void setSymbolErrors(UnsignedInteger32 symbolErrors) throws IllegalArgumentException;

  UnsignedInteger32 getSymbolErrors();

  void setAlignmentErrors(UnsignedInteger32 alignmentErrors) throws IllegalArgumentException;

  UnsignedInteger32 getAlignmentErrors();

  void setFCSErrors(UnsignedInteger32 fCSErrors) throws IllegalArgumentException;

  UnsignedInteger32 getFCSErrors();

  void setSingleCollisionFrames(UnsignedInteger32 singleCollisionFrames)
      throws IllegalArgumentException;

  UnsignedInteger32 getSingleCollisionFrames();

  void setMultipleCollisionFrames(UnsignedInteger32 multipleCollisionFrames)
      throws IllegalArgumentException;

  UnsignedInteger32 getMultipleCollisionFrames();

  void setSQETestErrors(UnsignedInteger32 sQETestErrors) throws IllegalArgumentException;

  UnsignedInteger32 getSQETestErrors();

  void setDeferredTransmissions(UnsignedInteger32 deferredTransmissions)
      throws IllegalArgumentException;

  UnsignedInteger32 getDeferredTransmissions();

  void setLateCollisions(UnsignedInteger32 lateCollisions) throws IllegalArgumentException;

  UnsignedInteger32 getLateCollisions();

  void setExcessiveCollisions(UnsignedInteger32 excessiveCollisions)
      throws IllegalArgumentException;

  UnsignedInteger32 getExcessiveCollisions();

  void setInternalMACTransmitErrors(UnsignedInteger32 internalMACTransmitErrors)
      throws IllegalArgumentException;

  UnsignedInteger32 getInternalMACTransmitErrors();

  void setInternalMACReceiveErrors(UnsignedInteger32 internalMACReceiveErrors)
      throws IllegalArgumentException;

  UnsignedInteger32 getInternalMACReceiveErrors();

  void setCarrierSenseErrors(UnsignedInteger32 carrierSenseErrors)
      throws IllegalArgumentException;

  UnsignedInteger32 getCarrierSenseErrors();

  void setFrameTooLongs(UnsignedInteger32 frameTooLongs) throws IllegalArgumentException;

  UnsignedInteger32 getFrameTooLongs();

  void setBytesTransmitted(UnsignedInteger64 bytesTransmitted) throws IllegalArgumentException;

  UnsignedInteger64 getBytesTransmitted();

  void setBytesReceived(UnsignedInteger64 bytesReceived) throws IllegalArgumentException;

  UnsignedInteger64 getBytesReceived();

  void setInstanceID(String instanceID) throws IllegalArgumentException;

  String getInstanceID();

  void setElementName(String elementName) throws IllegalArgumentException;

  String getElementName();

  /**
   * StartStatisticTime and StatisticTime, together with SampleInterval below, are all CIMDateTime,
   * a type that covers both absolute timestamps and intervals. Each value therefore has to be
   * checked for its subclass before arithmetic.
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
   * The statistics to reset are chosen by an array of name strings, not by number. The only value
   * returned is the UnsignedInteger32.
   */
  UnsignedInteger32 resetSelectedStats(String[] SelectedStats)
      throws WBEMException;
}
