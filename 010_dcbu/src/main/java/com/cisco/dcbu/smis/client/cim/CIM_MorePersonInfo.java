/*
 * Declares get and set access to an Antecedent and a Dependent CIMObjectPath, adding only these
 * and the version and key-name queries to CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MorePersonInfo extends CIMBaseInterface {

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
     * The setter's declared exception is unchecked, so callers are not compelled by the compiler
     * to handle it.
     */
    CIMObjectPath getDependent();

}
