/*
 * Declares get and set access to two CIMObjectPath properties, GroupComponent and PartComponent,
 * over the shared CIMBaseInterface contract.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ModulePort extends CIMBaseInterface {

    String getClassVersion();
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: GroupComponent

    void setGroupComponent(CIMObjectPath groupComponent)
         throws IllegalArgumentException;
    CIMObjectPath getGroupComponent();

    //////////////////////////////////////////////////////////////
    /// property: PartComponent

    void setPartComponent(CIMObjectPath partComponent)
         throws IllegalArgumentException;
    /**
     * Both references are object paths, so a caller passes paths to existing instances rather than
     * the instances themselves.
     */
    CIMObjectPath getPartComponent();

}
