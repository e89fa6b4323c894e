/*
 * Declares a CIM aggregation between a GroupComponent and a PartComponent, both CIMObjectPath
 * references, with BGP-related properties stored on the link itself rather than on either end.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_RoutersInAS extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();

    public void setBGPSupportedAttributes(String[] inst) throws IllegalArgumentException;

    public String[] getBGPSupportedAttributes();

    /**
     * AddCommunityValue is a boxed Boolean, so null is admitted alongside true and false.
     */
    public void setAddCommunityValue(Boolean inst) throws IllegalArgumentException;

    public Boolean getAddCommunityValue();

    /**
     * Role is held as an unsigned 16-bit code, and OtherRoleDescription is a separate free-text
     * string.
     */
    public void setRole(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getRole();

    public void setOtherRoleDescription(String inst) throws IllegalArgumentException;

    public String getOtherRoleDescription();

}
