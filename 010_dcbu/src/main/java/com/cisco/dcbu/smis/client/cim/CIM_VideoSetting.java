package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_VideoSetting is an interface representing the
 * wrapper for SMI-S class CIM_VideoSetting.
 *
 */
public interface CIM_VideoSetting extends CIMBaseInterface
{

    String getClassVersion( );
    String[] getKeyPropertyNames( );

    /**
     * Element and Setting are object paths to the two associated instances.
     */
    void setElement(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getElement();
    void setSetting(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getSetting();
}
