/*
 * Declares accessors for a CIMDateTime last-activity time, three UnsignedInteger32 counts and
 * three more CIMDateTime statistic times, plus identity Strings. It also declares
 * resetSelectedStats, the only member that declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_StatisticalRuntimeOverview extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setLastActivity(CIMDateTime lastActivity) throws IllegalArgumentException;
    public CIMDateTime getLastActivity();

    /**
     * Counts are UnsignedInteger32, 0 to 4294967295; a count of 3000000000 fits here but not in a
     * Java int, so read it with longValue().
     */
    public void setNumberOfActiveRequests(UnsignedInteger32 numberOfActiveRequests) throws IllegalArgumentException;
    public UnsignedInteger32 getNumberOfActiveRequests();

    public void setNumberOfActiveRequestors(UnsignedInteger32 numberOfActiveRequestors) throws IllegalArgumentException;
    public UnsignedInteger32 getNumberOfActiveRequestors();

    public void setAverageResponseTime(UnsignedInteger32 averageResponseTime) throws IllegalArgumentException;
    public UnsignedInteger32 getAverageResponseTime();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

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
     * Returns an UnsignedInteger32 result and declares WBEMException for a failed call; which
     * names selectedStats may contain is not fixed here.
     */
    public UnsignedInteger32 resetSelectedStats(String[] selectedStats) throws WBEMException;
}
