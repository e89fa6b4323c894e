/*
 * Declares only String property accessors, for name, instance ID, caption, description and element
 * name, plus getClassVersion. Every setter declares the unchecked IllegalArgumentException, and no
 * member declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_StatisticalInformation extends CIMBaseInterface {
    public String getClassVersion();

    public void setName(String name) throws IllegalArgumentException;
    public String getName();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();
}
