/*
 * Typed access to an association of GroupComponent and PartComponent object paths with two extra
 * values: an unsigned GroupNumber and a Boolean ConditionNegated flag.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyConditionInPolicyRule extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
    /**
     * GroupNumber is an UnsignedInteger16, covering 0 to 65535, and its getter returns the wrapper
     * type rather than a primitive.
     */
    void setGroupNumber(UnsignedInteger16 groupNumber) throws IllegalArgumentException;
    UnsignedInteger16 getGroupNumber();
    void setConditionNegated(Boolean conditionNegated) throws IllegalArgumentException;
    Boolean getConditionNegated();
}
