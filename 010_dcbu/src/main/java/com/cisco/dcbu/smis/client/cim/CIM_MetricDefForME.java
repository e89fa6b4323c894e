/*
 * Declares accessors for a link between two CIMObjectPath references, Antecedent and Dependent,
 * with the same member signatures as CIM_MemoryWithMedia.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MetricDefForME extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
    public CIMObjectPath getDependent();

}
