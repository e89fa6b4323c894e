package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * An association with a filter list that carries the position of the filter list.
 **/
public interface CIM_ClassifierFilterSet extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties of this association.
     */
    String[] getKeyPropertyNames();

    /**
     * One end of the association, given as an object path.
     */
    void setAntecedent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();

    void setDependent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getDependent();

    /**
     * Number representing the order in which the filter list applies.
     **/
    void setFilterListPosition(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * This is an unsigned 16-bit position from 0 to 65535. It is separate from ClassifierOrder,
     * which ranks elements within a service.
     */
    UnsignedInteger16 getFilterListPosition();

}
