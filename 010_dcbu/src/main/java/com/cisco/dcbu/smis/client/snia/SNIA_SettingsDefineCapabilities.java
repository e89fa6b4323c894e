/*
 * Models a CIM association linking a capabilities object and a setting object through two
 * CIMObjectPath references, GroupComponent and PartComponent. Coded values record the property
 * policy plus the role and range of the linked values. As with CIM associations, the two
 * references act as its keys, so changing either one changes which link this object names.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface SNIA_SettingsDefineCapabilities extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    public void setGroupComponent(CIMObjectPath val) throws java.lang.IllegalArgumentException;
    public CIMObjectPath getGroupComponent();
    public void setPartComponent(CIMObjectPath val) throws java.lang.IllegalArgumentException;
    public CIMObjectPath getPartComponent();
    public void setPropertyPolicy(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getPropertyPolicy();
    /**
     * ValueRole and ValueRange are each set and read as whole arrays of 16-bit codes; there is no
     * per-entry access.
     */
    public void setValueRole(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getValueRole();
    public void setValueRange(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getValueRange();
}
