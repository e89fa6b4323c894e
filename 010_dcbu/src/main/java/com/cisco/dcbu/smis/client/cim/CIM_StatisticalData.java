/*
 * Declares accessors for an identity, a caption and three CIMDateTime statistic times, plus one
 * method call, resetSelectedStats. That call is the only member that declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_StatisticalData extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

    /**
     * All three times are CIMDateTime, which may be absolute or an interval, so check the subclass
     * before using a value.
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
     * Takes the names of the statistics to reset as a String array; the interface sets no rule for
     * a null or empty array.
     */
    public UnsignedInteger32 resetSelectedStats(String[] selectedStats) throws WBEMException;
}
