/*
 * Declares a typed accessor view over one database-service statistics record. It has getter and
 * setter pairs for connection, transaction, disk, logical, page and request counters, timing
 * fields and descriptive strings, plus resetSelectedStats. Every counter from ActiveConnections
 * through HighwaterConnections is UnsignedInteger64, so none can be negative. The timing
 * properties are CIMDateTime. Each setter declares IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_DatabaseServiceStatistics extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * LastActivity is a CIMDateTime, which in javax.cim may be an absolute time or an interval.
     * The signature accepts either.
     */
    public void setLastActivity(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getLastActivity();

    /**
     * ActiveConnections, CumulativeConnections, RejectedConnections and HighwaterConnections are
     * separate counters. The interface does not enforce, for example, that ActiveConnections stays
     * at or below HighwaterConnections.
     */
    public void setActiveConnections(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getActiveConnections();

    public void setCumulativeConnections(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getCumulativeConnections();

    public void setRejectedConnections(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getRejectedConnections();

    public void setCompletedTransactions(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getCompletedTransactions();

    /**
     * The disk, logical and page counters come in read and write pairs, and any combined total
     * must be computed by the caller. Adding 2^63 and 2^63 gives 2^64, which overflows a long and
     * exceeds UnsignedInteger64's maximum of 2^64-1, so sum such values with bigIntegerValue().
     */
    public void setDiskReads(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getDiskReads();

    public void setDiskWrites(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getDiskWrites();

    public void setLogicalReads(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getLogicalReads();

    public void setLogicalWrites(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getLogicalWrites();

    public void setPageReads(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getPageReads();

    public void setPageWrites(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getPageWrites();

    public void setDiskSpaceUnavailable(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getDiskSpaceUnavailable();

    /**
     * RequestsHandled, RequestsReceived and RequestsSent are independent UnsignedInteger64
     * counters, with no relationship enforced between them.
     */
    public void setRequestsHandled(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getRequestsHandled();

    public void setRequestsReceived(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getRequestsReceived();

    public void setRequestsSent(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getRequestsSent();

    public void setHighwaterConnections(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getHighwaterConnections();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    public void setStartStatisticTime(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getStatisticTime();

    /**
     * SampleInterval is typed as a plain CIMDateTime, so nothing in the signature forces an
     * interval rather than an absolute time.
     */
    public void setSampleInterval(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    /**
     * Takes an array of statistic names and returns an UnsignedInteger32 result. It declares
     * WBEMException, which callers must catch or propagate.
     */
    public UnsignedInteger32 resetSelectedStats(String[] statisticNames) throws WBEMException;
}
