/*
 * Typed access to an association with two ends, Antecedent and Dependent, each a CIMObjectPath
 * naming another CIM instance; each end is written through its setter and read back through its
 * getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AreaOfConfiguration extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getDependent();

} // CIM_AreaOfConfiguration
