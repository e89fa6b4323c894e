/*
 * Declares getter and setter pairs for two CIMObjectPath references, Element and Configuration.
 * There are no other properties and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementConfiguration extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setElement(CIMObjectPath element) throws IllegalArgumentException;
    public CIMObjectPath getElement();
    
    public void setConfiguration(CIMObjectPath configuration) throws IllegalArgumentException;
    public CIMObjectPath getConfiguration();
}
