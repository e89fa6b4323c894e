/*
 * Declares an association between a statistics object and the element it describes, each held as
 * an object path with a getter and a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SystemStatistics extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setStats(CIMObjectPath stats)
            throws IllegalArgumentException;

    public CIMObjectPath getStats();

    public void setElement(CIMObjectPath element)
            throws IllegalArgumentException;

    public CIMObjectPath getElement();
}
