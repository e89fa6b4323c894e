/*
 * Typed access to an association pairing a Statistics end with a ManifestCollection end, both
 * CIMObjectPath references that identify, but do not contain, the linked instances.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AssociatedBlockStatisticsManifestCollection extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setStatistics(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getStatistics();

    public void setManifestCollection(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getManifestCollection();

} // CIM_AssociatedBlockStatisticsManifestCollection
