/*
 * Declares typed access to two object-path properties, Antecedent and Dependent, extending the
 * CIMBaseInterface contract with nothing else.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MoreOrgUnitInfo extends CIMBaseInterface {

    String getClassVersion();
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: Antecedent

    void setAntecedent(CIMObjectPath antecedent)
         throws IllegalArgumentException;
    CIMObjectPath getAntecedent();

    //////////////////////////////////////////////////////////////
    /// property: Dependent

    void setDependent(CIMObjectPath dependent)
         throws IllegalArgumentException;
    /**
     * IllegalArgumentException on the setters is unchecked, so it documents a possible failure
     * without requiring a try block.
     */
    CIMObjectPath getDependent();

}
