/*
 * Declares a CIM_ScopedSettingData with an InstanceID and three descriptive String properties, all
 * through getter and setter pairs, plus read-only class version and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_ScopedSettingData extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Key property names come from the implementation. The String setters here carry no key
     * marking of their own.
     */
    public String[] getKeyPropertyNames();
    public void setInstanceID(String v) throws IllegalArgumentException;
    public String getInstanceID();
    public void setElementName(String v) throws IllegalArgumentException;
    public String getElementName();
    public void setCaption(String v) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String v) throws IllegalArgumentException;
    public String getDescription();
}
