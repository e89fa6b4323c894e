/*
 * Gives typed get/set access to an association holding two CIM object paths, GroupComponent and
 * PartComponent, and an unsigned ActionOrder value; each setter declares IllegalArgumentException
 * for values an implementation refuses.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyActionInPolicyAction extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
    /**
     * UnsignedInteger16 restricts ActionOrder to 0 through 65535, so no negative order can be
     * passed.
     */
    void setActionOrder(UnsignedInteger16 actionOrder) throws IllegalArgumentException;
    UnsignedInteger16 getActionOrder();
}
