/*
 * Get/set pairs for a plain two-ended association, GroupComponent and PartComponent, each held as
 * a CIM object path, with nothing beyond the class version and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PolicyComponent extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();
    void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    CIMObjectPath getPartComponent();
}
