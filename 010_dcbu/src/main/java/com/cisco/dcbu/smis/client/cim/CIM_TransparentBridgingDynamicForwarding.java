/*
 * Declares getters and setters for a CIM association whose two properties, Antecedent and
 * Dependent, are CIMObjectPath references to other instances; each setter is declared to throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_TransparentBridgingDynamicForwarding extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setAntecedent(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    public void setDependent(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
}
