/*
 * Declares set/get pairs over a CIM role instance's properties: naming strings, a business
 * category, a common name, an UnsignedInteger16 array of role characteristics, and the InstanceID,
 * Caption, Description and ElementName strings.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.UnsignedInteger16;

public interface CIM_Role extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setCreationClassName(String inst) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String inst) throws IllegalArgumentException;

    public String getName();

    public void setBusinessCategory(String inst) throws IllegalArgumentException;

    public String getBusinessCategory();

    public void setCommonName(String inst) throws IllegalArgumentException;

    public String getCommonName();

    /**
     * RoleCharacteristics is an array, so a role can carry several unsigned 16-bit codes at once;
     * null and an empty array are different values to pass.
     */
    public void setRoleCharacteristics(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getRoleCharacteristics();

    public void setInstanceID(String inst) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String inst) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String inst) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String inst) throws IllegalArgumentException;

    public String getElementName();

}
