/*
 * Declares an association holding two object paths, one for a statistics instance and one for an
 * element, each with a getter and a setter that may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DeviceStatistics extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void        setStats(CIMObjectPath stats) throws IllegalArgumentException;
    CIMObjectPath getStats();

    void        setElement(CIMObjectPath element) throws IllegalArgumentException;
    CIMObjectPath getElement();
}
