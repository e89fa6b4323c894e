/*
 * Same shape as the other condition associations in this package: GroupComponent and PartComponent
 * as CIM object paths, an unsigned GroupNumber and a Boolean ConditionNegated.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyConditionStructure extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
    void setGroupNumber(UnsignedInteger16 groupNumber) throws IllegalArgumentException;
    UnsignedInteger16 getGroupNumber();
    /**
     * Being a Boolean wrapper rather than boolean, ConditionNegated can carry null; unboxing a
     * null value throws NullPointerException, so check before unboxing.
     */
    void setConditionNegated(Boolean conditionNegated) throws IllegalArgumentException;
    Boolean getConditionNegated();
}
