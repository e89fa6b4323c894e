/*
 * Exposes an Antecedent and a Dependent CIMObjectPath as setter and getter pairs, adding only
 * these two references and the version and key-name queries to CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MetricInstance extends CIMBaseInterface {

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
     * The setter's declared IllegalArgumentException is unchecked, so it documents a possible
     * failure without forcing a try block.
     */
    CIMObjectPath getDependent();

}
