/*
 * Typed access to an association between a ManagedElement and its Stats, each a CIMObjectPath
 * pointing at another instance, so reading an end yields a path to look up rather than the
 * instance itself.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AssociatedAppSystemOverviewStatistics extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setManagedElement(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getManagedElement();

    public void setStats(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getStats();

} // CIM_AssociatedAppSystemOverviewStatistics
