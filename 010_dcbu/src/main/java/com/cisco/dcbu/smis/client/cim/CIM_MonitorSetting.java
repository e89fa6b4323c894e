/*
 * Declares get and set access to two CIMObjectPath properties, Element and Setting, over the
 * shared CIMBaseInterface contract.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_MonitorSetting extends CIMBaseInterface {

    String getClassVersion();
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: Element

    void setElement(CIMObjectPath element)
         throws IllegalArgumentException;
    CIMObjectPath getElement();

    //////////////////////////////////////////////////////////////
    /// property: Setting

    void setSetting(CIMObjectPath setting)
         throws IllegalArgumentException;
    /**
     * Both setters declare the unchecked IllegalArgumentException, so nothing forces a caller to
     * catch it.
     */
    CIMObjectPath getSetting();

}
