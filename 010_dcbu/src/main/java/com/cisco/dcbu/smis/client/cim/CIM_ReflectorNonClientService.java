/*
 * Declares the same Antecedent and Dependent shape as the other reflector associations: two
 * CIMObjectPath ends that can be set and read, plus version and key-name lookups.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ReflectorNonClientService extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    CIMObjectPath getDependent();
}
