/*
 * Declares a typed client view of a CIM association whose two ends, Stats and RelatedStats, are
 * CIMObjectPath references to other instances.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeJMSSessionConsumers extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * An object path names an instance by its keys; reading that instance's properties takes a
     * separate lookup.
     */
    public void setStats(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getStats();

    public void setRelatedStats(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getRelatedStats();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

}
