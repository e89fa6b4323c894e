/*
 * Accessors for one CIM_NetworkPortStatistics instance: byte and packet counters, timing values
 * and descriptive strings, each with a setter declared to throw IllegalArgumentException. One
 * operation, resetSelectedStats, takes a String array naming the statistics to act on. It returns
 * an UnsignedInteger32 code and is the only member declared to throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Property accessors and methods of the CIM_NetworkPortStatistics class.
 */
public interface CIM_NetworkPortStatistics extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * All four counters are UnsignedInteger64 and can exceed 9223372036854775807, the largest Java
     * long.
     */
    void setBytesTransmitted(UnsignedInteger64 bytesTransmitted) throws IllegalArgumentException;

    UnsignedInteger64 getBytesTransmitted();

    void setBytesReceived(UnsignedInteger64 bytesReceived) throws IllegalArgumentException;

    UnsignedInteger64 getBytesReceived();

    void setPacketsTransmitted(UnsignedInteger64 packetsTransmitted) throws IllegalArgumentException;

    UnsignedInteger64 getPacketsTransmitted();

    void setPacketsReceived(UnsignedInteger64 packetsReceived) throws IllegalArgumentException;

    UnsignedInteger64 getPacketsReceived();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();

    /**
     * This start time and the statistic time below are separate CIMDateTime values. Any elapsed
     * span between them must be computed by the caller.
     */
    void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;

    CIMDateTime getStartStatisticTime();

    void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;

    CIMDateTime getStatisticTime();

    /**
     * CIMDateTime can express an interval as well as an absolute time, and this parameter accepts
     * either.
     */
    void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

    CIMDateTime getSampleInterval();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    // Methods

    public UnsignedInteger32 resetSelectedStats(String[] SelectedStatistics) throws WBEMException;
}
