/*
 * Get/set pairs for Antecedent and Dependent references, each a CIM object path, plus the class
 * version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PolicyInSystem extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    CIMObjectPath getDependent();
}
