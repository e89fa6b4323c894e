/*
 * Declares a typed client view of a CIM association linking two instances through the
 * CIMObjectPath references Stats and RelatedStats, plus a Description string.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeJMSSessionProducers extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Each end holds a path, not the instance itself.
     */
    public void setStats(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getStats();

    public void setRelatedStats(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getRelatedStats();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

}
