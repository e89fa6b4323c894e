/*
 * Declares accessors for a setting with start, end and sample-interval CIMDateTime values, plus
 * identity and description Strings; no method calls are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

public interface CIM_StatisticalSetting extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    /**
     * No ordering between start and end is enforced here, so a start later than the end is refused
     * only if the setter throws IllegalArgumentException.
     */
    public void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;
    public CIMDateTime getStartStatisticTime();

    public void setEndStatisticTime(CIMDateTime endStatisticTime) throws IllegalArgumentException;
    public CIMDateTime getEndStatisticTime();

    public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;
    public CIMDateTime getSampleInterval();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();
}
