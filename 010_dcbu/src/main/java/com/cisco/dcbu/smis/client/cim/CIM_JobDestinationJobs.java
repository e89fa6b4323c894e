/*
 * Declares a CIM client binding whose only own properties are two object-path references,
 * Antecedent and Dependent, each written and read through a setter and getter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_JobDestinationJobs extends CIMBaseInterface
{
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setAntecedent( CIMObjectPath value ) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent( CIMObjectPath value ) throws IllegalArgumentException;
    public CIMObjectPath getDependent();

}
