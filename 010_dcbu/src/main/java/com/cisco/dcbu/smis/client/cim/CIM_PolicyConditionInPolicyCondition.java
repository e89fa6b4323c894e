/*
 * Accessors for an association between two object paths, GroupComponent and PartComponent,
 * carrying a GroupNumber and a ConditionNegated flag; each setter declares
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyConditionInPolicyCondition extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
    void setGroupNumber(UnsignedInteger16 groupNumber) throws IllegalArgumentException;
    UnsignedInteger16 getGroupNumber();
    /**
     * ConditionNegated uses the Boolean wrapper, so it can hold null as well as true or false.
     */
    void setConditionNegated(Boolean conditionNegated) throws IllegalArgumentException;
    Boolean getConditionNegated();
}
