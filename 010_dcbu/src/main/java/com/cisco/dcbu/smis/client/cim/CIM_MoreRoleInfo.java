/*
 * Exposes two CIMObjectPath properties, Antecedent and Dependent, as setter and getter pairs over
 * the shared CIMBaseInterface contract.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MoreRoleInfo extends CIMBaseInterface {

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
     * Both properties hold object paths to other instances, passed by path rather than by the
     * instance objects.
     */
    CIMObjectPath getDependent();

}
