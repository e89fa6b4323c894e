/*
 * Declares a link between two objects, a dependent end and an antecedent end. Each end is read and
 * written as a javax.cim CIMObjectPath reference, not as a loaded instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeModuleUsesJVM extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;

    public CIMObjectPath getDependent();

    public void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

}
