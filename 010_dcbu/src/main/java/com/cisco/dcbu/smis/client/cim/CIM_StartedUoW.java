package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association between two instances. Antecedent and Dependent are each stored as an object path.
 */
public interface CIM_StartedUoW extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
}
