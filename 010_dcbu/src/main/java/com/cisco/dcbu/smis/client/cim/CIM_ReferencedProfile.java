/*
 * Declares an association between two profiles, held as CIMObjectPath references in Antecedent and
 * Dependent, with getKeyPropertyNames naming the identifying properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ReferencedProfile extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    CIMObjectPath getDependent();
}
