/*
 * Reads and writes an association carrying GroupComponent and PartComponent object-path references
 * and an unsigned 16-bit ActionOrder; each setter is declared to throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyActionStructure extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
    /**
     * As an UnsignedInteger16, the order cannot be negative and tops out at 65535.
     */
    void setActionOrder(UnsignedInteger16 actionOrder) throws IllegalArgumentException;
    UnsignedInteger16 getActionOrder();
}
