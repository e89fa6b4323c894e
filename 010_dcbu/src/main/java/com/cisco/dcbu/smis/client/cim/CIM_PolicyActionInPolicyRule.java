/*
 * Typed accessors for an association joining a GroupComponent and a PartComponent, both CIM object
 * paths, with an ActionOrder number; setters declare IllegalArgumentException for rejected values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyActionInPolicyRule extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
    /**
     * ActionOrder is unsigned 16-bit, so only values from 0 to 65535 fit.
     */
    void setActionOrder(UnsignedInteger16 actionOrder) throws IllegalArgumentException;
    UnsignedInteger16 getActionOrder();
}
