/*
 * Declares a link whose two ends, Element and Stats, are each held as a CIMObjectPath and read or
 * replaced through matching getter and setter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_UnixProcessStatistics extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setElement(CIMObjectPath element) throws IllegalArgumentException;
    CIMObjectPath getElement();
    void setStats(CIMObjectPath stats) throws IllegalArgumentException;
    CIMObjectPath getStats();

}
