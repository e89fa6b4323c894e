/*
 * Provides setter and getter pairs for two CIMObjectPath properties, Antecedent and Dependent, on
 * top of CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MoreOrganizationInfo extends CIMBaseInterface {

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
     * Being object paths, both values point at other instances; the interface itself does not
     * check that they refer to anything.
     */
    CIMObjectPath getDependent();

}
