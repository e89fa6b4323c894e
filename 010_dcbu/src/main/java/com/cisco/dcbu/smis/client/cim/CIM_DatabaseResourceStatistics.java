/*
 * Declares a typed accessor view over one resource-statistics record. It has getter and setter
 * pairs for unsigned counters, CIMDateTime timing fields and descriptive strings, plus one remote
 * operation, resetSelectedStats. Each setter declares IllegalArgumentException, and the getters
 * return the same javax.cim types the setters take.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_DatabaseResourceStatistics extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Current, Limit and Highwater are each UnsignedInteger64, so they hold 0 to 2^64-1 and never
     * a negative value. The interface does not enforce any ordering between the three, such as
     * Current staying at or below Limit.
     */
    public void setCurrent(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getCurrent();

    public void setLimit(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getLimit();

    public void setHighwater(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getHighwater();

    public void setFailures(UnsignedInteger32 value) throws IllegalArgumentException;

    public UnsignedInteger32 getFailures();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    /**
     * StartStatisticTime, StatisticTime and SampleInterval all take a CIMDateTime, which in
     * javax.cim may be either an absolute time or an interval. The signatures accept either kind.
     */
    public void setStartStatisticTime(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getStartStatisticTime();

    public void setStatisticTime(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getStatisticTime();

    public void setSampleInterval(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getSampleInterval();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    /**
     * Takes an array of statistic names and returns an UnsignedInteger32 result. It declares the
     * checked javax.wbem WBEMException, so every caller must catch or propagate it.
     */
    public UnsignedInteger32 resetSelectedStats(String[] statisticNames) throws WBEMException;
}
