/*
 * Declares a CIM_SchedulingServiceToSchedule link whose only two properties are CIMObjectPath
 * references, each set and read through its own accessor pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SchedulingServiceToSchedule extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    public void setSchedService(CIMObjectPath v) throws IllegalArgumentException;
    public CIMObjectPath getSchedService();
    public void setSchedElement(CIMObjectPath v) throws IllegalArgumentException;
    public CIMObjectPath getSchedElement();
}
