/*
 * Declares an association between a context and a setting, each an object path with a getter and a
 * setter that may throw the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SystemSettingContext extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setContext(CIMObjectPath context)
            throws IllegalArgumentException;

    public CIMObjectPath getContext();

    public void setSetting(CIMObjectPath setting)
            throws IllegalArgumentException;

    public CIMObjectPath getSetting();
}
