package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

/**
 * An association between a ClassifierService and a ClassifierElement it contains.
 **/
public interface CIM_ClassifierElementInClassifierService extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties of this association. Both of its ends are held as object paths.
     */
    String[] getKeyPropertyNames();

    /**
     * The containing group.
     **/
    void setGroupComponent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();

    /**
     * The contained part.
     **/
    void setPartComponent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();

    /**
     * Number representing the order in which the ClassifierElement will be applied with respect to
     * other ClassifierElements.
     **/
    void setClassifierOrder(UnsignedInteger32 val) throws IllegalArgumentException;
    /**
     * This is an unsigned 32-bit value from 0 to 4294967295. It ranks one element against the
     * other ClassifierElements of the same service.
     */
    UnsignedInteger32 getClassifierOrder();

}
