/*
 * Exposes the counters of a token ring statistics instance. These are the same seventeen 32-bit
 * error and event counters that CIM_TokenRingAdapter carries, four 64-bit byte and packet totals,
 * and three CIMDateTime values. Every property is a setter/getter pair, and resetSelectedStats is
 * the only operation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_TokenRingPortStatistics extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Each 32-bit counter reaches at most 4294967295. The wrapper offers no arithmetic, so the
     * caller computes deltas between samples, e.g. readings of 100 then 250 give 150 via
     * longValue().
     */
    void setBurstErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getBurstErrors();
    void setACErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getACErrors();
    void setAbortTransErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getAbortTransErrors();
    void setInternalErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getInternalErrors();
    void setLostFrameErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getLostFrameErrors();
    void setReceiveCongestions(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getReceiveCongestions();
    void setFrameCopiedErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getFrameCopiedErrors();
    void setTokenErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getTokenErrors();
    void setSoftErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getSoftErrors();
    void setHardErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getHardErrors();
    void setSignalLossCount(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getSignalLossCount();
    void setTransmittedBeacons(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getTransmittedBeacons();
    void setRecoverys(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getRecoverys();
    void setLobeWires(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getLobeWires();
    void setRemoves(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getRemoves();
    void setSingles(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getSingles();
    void setFrequencyErrors(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getFrequencyErrors();
    /**
     * Byte and packet totals are UnsignedInteger64 rather than the 32-bit type of the error
     * counters. Above Long.MAX_VALUE, only bigIntegerValue() gives the exact count.
     */
    void setBytesTransmitted(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getBytesTransmitted();
    void setBytesReceived(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getBytesReceived();
    void setPacketsTransmitted(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getPacketsTransmitted();
    void setPacketsReceived(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getPacketsReceived();
    void setInstanceID(String v) throws IllegalArgumentException;
    String getInstanceID();
    void setElementName(String v) throws IllegalArgumentException;
    String getElementName();
    /**
     * StartStatisticTime, StatisticTime and SampleInterval are all CIMDateTime, which in javax.cim
     * can hold an interval as well as a timestamp. The signatures do not say which form each one
     * expects.
     */
    void setStartStatisticTime(CIMDateTime v) throws IllegalArgumentException;
    CIMDateTime getStartStatisticTime();
    void setStatisticTime(CIMDateTime v) throws IllegalArgumentException;
    CIMDateTime getStatisticTime();
    void setSampleInterval(CIMDateTime v) throws IllegalArgumentException;
    CIMDateTime getSampleInterval();
    void setCaption(String v) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String v) throws IllegalArgumentException;
    String getDescription();

    /**
     * resetSelectedStats takes the statistic names as a String array, returns an UnsignedInteger32
     * and declares the checked WBEMException. The signature places no limit on empty arrays or
     * duplicate names.
     */
    UnsignedInteger32 resetSelectedStats(String[] selectedStatistics) throws WBEMException;
}
