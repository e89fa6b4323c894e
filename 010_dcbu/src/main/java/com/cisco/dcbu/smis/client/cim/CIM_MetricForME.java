/*
 * Declares typed get and set access to two object-path properties, Antecedent and Dependent, on
 * top of the shared CIMBaseInterface contract.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MetricForME extends CIMBaseInterface {

    String getClassVersion();
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: Antecedent

    void setAntecedent(CIMObjectPath antecedent)
         throws IllegalArgumentException;
    /**
     * IllegalArgumentException is unchecked, so callers of either setter are not forced by the
     * compiler to catch it.
     */
    CIMObjectPath getAntecedent();

    //////////////////////////////////////////////////////////////
    /// property: Dependent

    void setDependent(CIMObjectPath dependent)
         throws IllegalArgumentException;
    CIMObjectPath getDependent();

}
