/*
 * Declares two CIMObjectPath properties, stats and element, each read and set on its own; no
 * member declares a checked exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Statistics extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setStats(CIMObjectPath stats) throws IllegalArgumentException;
    public CIMObjectPath getStats();

    public void setElement(CIMObjectPath element) throws IllegalArgumentException;
    public CIMObjectPath getElement();
}
