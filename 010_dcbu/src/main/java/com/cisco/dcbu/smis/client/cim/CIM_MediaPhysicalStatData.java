/*
 * Declares a statistics record for physical media handling as getter and setter pairs. Nine
 * UnsignedInteger64 counters cover success, failure and retry for scan, pick and put. The record
 * also holds identifying text and three CIMDateTime values, and a resetSelectedStats operation may
 * throw WBEMException. Apart from the counters, its members match CIM_MediaAccessStatData.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends only CIMBaseInterface, so it shares no type with CIM_MediaAccessStatData despite the
 * matching time and text members.
 */
public interface CIM_MediaPhysicalStatData extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Each success, failure and retry triple is three separate counters. A derived failure ratio,
     * such as 5 failures over 995 successes plus 5 failures giving 0.005, should be computed from
     * bigIntegerValue(). A zero total must be guarded before dividing.
     */
    public void setScanSuccesses(UnsignedInteger64 scanSuccesses) throws IllegalArgumentException;

    public UnsignedInteger64 getScanSuccesses();

    public void setScanFailures(UnsignedInteger64 scanFailures) throws IllegalArgumentException;

    public UnsignedInteger64 getScanFailures();

    public void setScanRetries(UnsignedInteger64 scanRetries) throws IllegalArgumentException;

    public UnsignedInteger64 getScanRetries();

    public void setPickSuccesses(UnsignedInteger64 pickSuccesses) throws IllegalArgumentException;

    public UnsignedInteger64 getPickSuccesses();

    public void setPickFailures(UnsignedInteger64 pickFailures) throws IllegalArgumentException;

    public UnsignedInteger64 getPickFailures();

    public void setPickRetries(UnsignedInteger64 pickRetries) throws IllegalArgumentException;

    public UnsignedInteger64 getPickRetries();

    public void setPutSuccesses(UnsignedInteger64 putSuccesses) throws IllegalArgumentException;

    public UnsignedInteger64 getPutSuccesses();

    public void setPutFailures(UnsignedInteger64 putFailures) throws IllegalArgumentException;

    public UnsignedInteger64 getPutFailures();

    public void setPutRetries(UnsignedInteger64 putRetries) throws IllegalArgumentException;

    public UnsignedInteger64 getPutRetries();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();

    /**
     * StartStatisticTime, StatisticTime and SampleInterval are CIMDateTime, which can be absolute
     * or an interval. Check isInterval() before converting any of them.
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
     * Has the same signature as CIM_MediaAccessStatData.resetSelectedStats. The accepted strings,
     * and what a null or empty array does, are not defined by the interface.
     */
    public UnsignedInteger32 resetSelectedStats(String[] selection) throws WBEMException;}
