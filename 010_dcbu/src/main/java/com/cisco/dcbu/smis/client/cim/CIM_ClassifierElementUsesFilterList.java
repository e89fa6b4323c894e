package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * A provided filter list for a classifier element
 **/
public interface CIM_ClassifierElementUsesFilterList extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties of this association.
     */
    String[] getKeyPropertyNames();

    /**
     * A reference to a FilterList.
     **/
    void setAntecedent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();

    /**
     * The classifier element that uses the FilterList referenced by Antecedent.
     */
    void setDependent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getDependent();

}
